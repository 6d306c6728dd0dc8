/*
 * Holds seventeen public static, non-final int values, drawable01 through drawable17, listed in
 * ascending numeric order. Nothing here reads them, and because they are not final, code elsewhere
 * can reassign any of them at run time.
 */
package pl.torrolor.simplenotepad;

public abstract class DrawableIds {

    public static int drawable01 = 0x7f080084;
    public static int drawable02 = 0x7f080085;
    public static int drawable03 = 0x7f080086;
    public static int drawable04 = 0x7f080087;
    public static int drawable05 = 0x7f080091;
    public static int drawable06 = 0x7f080092;
    public static int drawable07 = 0x7f080094;
    public static int drawable08 = 0x7f0800a3;
    public static int drawable09 = 0x7f0800a4;
    public static int drawable10 = 0x7f0800e1;
    public static int drawable11 = 0x7f0800e2;
    public static int drawable12 = 0x7f0800e3;
    public static int drawable13 = 0x7f0800e4;
    public static int drawable14 = 0x7f0800e8;
    public static int drawable15 = 0x7f0800e9;
    public static int drawable16 = 0x7f0800f7;
    public static int drawable17 = 0x7f0800f8;
}
