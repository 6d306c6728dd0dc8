/*
 * Exposes the six menu resource ids as static fields that are not final. The fields run from
 * refLowerA to refLowerF in alphabetical order of the menu names.
 */
package pl.torrolor.simplenotepad;

public abstract class MenuIds {

    public static int refLowerA = R.menu.back_button_menu;
    public static int refLowerB = R.menu.easy_menu;
    public static int refLowerC = R.menu.home_menu;
    public static int refLowerD = R.menu.new_layer_menu;
    public static int refLowerE = R.menu.paste_menu;
    public static int refLowerF = R.menu.sort_menu;
}
