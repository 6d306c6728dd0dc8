/*
 * Holds three public static, non-final int values: miscFirst, miscSecond and miscThird.
 */
package pl.torrolor.simplenotepad;

public abstract class MiscResIds
{

    public static int miscFirst = 0x7f06002d;
    public static int miscSecond = 0x7f06002f;
    public static int miscThird = 0x7f060036;
}
