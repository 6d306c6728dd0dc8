/*
 * Exposes the four theme style ids as static fields that are not final: base and derived themes,
 * each with and without an action bar.
 */
package pl.torrolor.simplenotepad;

public abstract class StyleIds {

    public static int refLowerA = R.style.Base_Theme_SimpleNotepad;
    public static int refLowerB = R.style.Base_Theme_SimpleNotepadNoActionBar;
    public static int refLowerC = R.style.Theme_SimpleNotepad;
    public static int refLowerD = R.style.Theme_SimpleNotepadNoActionBar;
}
