/*
 * Holds one int attribute value that Util.getThemeAttrValue resolves against the current theme.
 */
package pl.torrolor.simplenotepad;

public abstract class ThemeAttrIds {

    public static int themeAttr = 0x7f040430;
}
