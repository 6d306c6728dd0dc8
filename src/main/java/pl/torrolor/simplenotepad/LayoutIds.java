/*
 * Maps each layout resource to a static int field, assigned when the class is first initialized.
 * None of the fields is final, so any code can overwrite one, and every later read returns the new
 * value.
 */
package pl.torrolor.simplenotepad;

public abstract class LayoutIds {

    /**
     * The letter after refLower is the layout's position in alphabetical order of resource names,
     * not its initial. For example, refLowerI is the ninth field and holds R.layout.home.
     */
    public static int refLowerA = R.layout.activity_layer_content_background;
    public static int refLowerB = R.layout.bottom_control_bar;
    public static int refLowerC = R.layout.character;
    public static int refLowerD = R.layout.dialog_line_vertical;
    public static int refLowerE = R.layout.end_dialog;
    public static int refLowerF = R.layout.end_of_dialog;
    public static int refLowerG = R.layout.global_cover;
    public static int refLowerH = R.layout.history_bar;
    public static int refLowerI = R.layout.home;
    public static int refLowerJ = R.layout.home_layer;
    public static int refLowerK = R.layout.layout;
    public static int refLowerL = R.layout.line_vartical;
    public static int refLowerM = R.layout.list_of_all_element;
    public static int refLowerN = R.layout.news_bar;
}
