/*
 * Holds two public static, non-final int values named animFirst and animSecond.
 */
package pl.torrolor.simplenotepad;

public abstract class AnimIds {

    public static int animFirst = 0x7f01001d;
    public static int animSecond = 0x7f01001e;
}
