/*
 * Holds a single public static, non-final int value named resId.
 */
package pl.torrolor.simplenotepad;

public abstract class OtherResIds {

    public static int resId = 0x7f160003;
}
