/*
 * Exposes R.id values as static int fields in three groups: refA to refZ, refLowerA to refLowerZ,
 * and refLowerA0 to refLowerQ0. None is final, so any code can overwrite a field, and later reads
 * return the new value. The class is abstract and has no instance members.
 */
package pl.torrolor.simplenotepad;

public abstract class ViewIds {

    /**
     * Uppercase letters count position in alphabetical order of the id names. For example, refI is
     * the ninth field and holds id, while refX holds v.
     */
    public static int refA = R.id.accept;
    public static int refB = R.id.bold;
    public static int refC = R.id.cancel;
    public static int refD = R.id.category;
    public static int refE = R.id.character;
    public static int refF = R.id.create_new;
    public static int refG = R.id.glass_icon;
    public static int refH = R.id.home;
    public static int refI = R.id.id;
    public static int refJ = R.id.linear_layout;
    public static int refK = R.id.list_element;
    public static int refL = R.id.list_elements;
    public static int refM = R.id.menu_exit;
    public static int refN = R.id.menu_settings;
    public static int refO = R.id.note;
    public static int refP = R.id.page;
    public static int refQ = R.id.password;
    public static int refR = R.id.reject;
    public static int refS = R.id.search;
    public static int refT = R.id.separator;
    public static int refU = R.id.size;
    public static int refV = R.id.title;
    public static int refW = R.id.tree_view;
    public static int refX = R.id.v;
    public static int refY = R.id.version;
    public static int refZ = R.id.x;

    /**
     * StringIds.refLowerA holds R.string.action_settings, but this field holds the R.id value of
     * the same name. The two share a field name but are different resource types, so they are not
     * interchangeable.
     */
    public static int refLowerA = R.id.action_settings;
    /**
     * The 0-suffixed fields sit between the single-letter ones but form their own run, from
     * refLowerA0 to refLowerQ0, seventeen in all.
     */
    public static int refLowerA0 = R.id.list_path;
    public static int refLowerB = 2131296306;
    public static int refLowerB0 = R.id.ok;
    public static int refLowerC = R.id.callHome;
    public static int refLowerC0 = R.id.oper;
    public static int refLowerD = R.id.delete;
    public static int refLowerD0 = R.id.paste;
    public static int refLowerE = R.id.esc;
    public static int refLowerE0 = R.id.pause;
    public static int refLowerF = R.id.file;
    public static int refLowerF0 = R.id.root;
    public static int refLowerG = R.id.gotoH;
    public static int refLowerG0 = R.id.top_butt;
    public static int refLowerH = R.id.help;
    public static int refLowerH0 = R.id.user;
    public static int refLowerI = R.id.input;
    public static int refLowerI0 = R.id.value;
    /**
     * Letters here do not follow the id names: refLowerJ holds R.id.en and sits between input and
     * kvN.
     */
    public static int refLowerJ = R.id.en;
    public static int refLowerJ0 = R.id.word;
    public static int refLowerK = R.id.kvN;
    public static int refLowerK0 = R.id.wpisDatum;
    public static int refLowerL = R.id.last;
    public static int refLowerL0 = R.id.wpisId;
    public static int refLowerM = R.id.layer;
    public static int refLowerM0 = R.id.wpisKategoria;
    public static int refLowerN = R.id.list;
    public static int refLowerN0 = R.id.wpisNotatka;
    public static int refLowerO = R.id.listA;
    public static int refLowerO0 = R.id.wpisTekst;
    public static int refLowerP = R.id.listV;
    public static int refLowerP0 = R.id.wpis_alfabetycznie;
    public static int refLowerQ = R.id.main;
    public static int refLowerQ0 = R.id.wpis_sort;
    public static int refLowerR = R.id.menu_sort;
    public static int refLowerS = R.id.newVer;
    public static int refLowerT = R.id.news;
    public static int refLowerU = R.id.ok_butt;
    public static int refLowerV = R.id.open;
    public static int refLowerW = R.id.paginator;
    public static int refLowerX = R.id.paste_paste;
    public static int refLowerY = R.id.side_nav_bar;
    /**
     * refLowerZ ends the single-letter run. Because the 0 group stops at refLowerQ0, a new id can
     * take refLowerR0 without clashing with an existing field name.
     */
    public static int refLowerZ = R.id.status_bar;
}
