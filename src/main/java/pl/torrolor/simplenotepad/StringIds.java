/*
 * Exposes string resource ids as static fields that are assigned when the class initializes. None
 * of them is final, so code anywhere can overwrite one, and every later read sees the replacement.
 */
package pl.torrolor.simplenotepad;

/**
 * String resource ids from R.string; the uppercase and lowercase groups follow the same naming
 * scheme as ViewIds.
 */
public abstract class StringIds {

    /**
     * Some names match ViewIds, such as refA, but those hold R.id values and these hold
     * R.string values, so they must not be swapped.
     */
    public static int refA = R.string.accept;
    /**
     * Uppercase letters count position in alphabetical order of the resource names, not initials.
     * So refD holds category and refE holds character, even though both names start with c.
     */
    public static int refB = R.string.bold;
    public static int refC = R.string.cancel;
    public static int refD = R.string.category;
    public static int refE = R.string.character;
    public static int refF = R.string.daRbComponent;
    public static int refG = R.string.description_expandable_list;
    public static int refH = R.string.home;
    public static int refI = R.string.info;
    public static int refJ = R.string.int_key;
    public static int refK = R.string.key;
    public static int refL = R.string.list;
    public static int refM = R.string.menu_exit;
    public static int refN = R.string.note;
    public static int refO = R.string.other;
    public static int refP = R.string.password;
    public static int refQ = R.string.pause;
    public static int refR = R.string.reject;
    public static int refS = R.string.root;
    public static int refT = R.string.sort;
    public static int refU = R.string.status;
    public static int refV = R.string.tab_host;
    public static int refW = R.string.title;
    public static int refX = R.string.user;
    public static int refY = R.string.value;
    public static int refZ = R.string.word;

    /**
     * The lowercase group is a separate sequence, and refLowerA0 adds a second slot under A
     * without shifting the 26 single-letter fields. Its letters do not track the names' initials:
     * refLowerR holds R.string.main.
     */
    public static int refLowerA = R.string.action_settings;
    public static int refLowerA0 = R.string.xy;
    public static int refLowerB = R.string.back;
    public static int refLowerC = R.string.char_to_display;
    public static int refLowerD = R.string.data;
    public static int refLowerE = R.string.ertyFull;
    public static int refLowerF = R.string.ertyShort;
    public static int refLowerG = R.string.give_time_to_repair_adb;
    public static int refLowerH = R.string.heraPassword;
    public static int refLowerI = R.string.id;
    public static int refLowerJ = R.string.icon;
    public static int refLowerK = R.string.intId;
    public static int refLowerL = R.string.intX;
    public static int refLowerM = R.string.intY;
    public static int refLowerN = R.string.last_change;
    public static int refLowerO = R.string.local_file_path;
    public static int refLowerP = R.string.logoutButton;
    public static int refLowerQ = R.string.logo_alt;
    public static int refLowerR = R.string.main;
    public static int refLowerS = R.string.paginator_main;
    public static int refLowerT = R.string.paste_info_text;
    public static int refLowerU = R.string.root_with;
    public static int refLowerV = R.string.rtyFull;
    public static int refLowerW = R.string.rtyShort;
    public static int refLowerX = R.string.stringX;
    public static int refLowerY = R.string.stringY;
    /**
     * refLowerZ closes the lowercase group. A new string id needs a field name not already used in
     * this class, because two fields with one name will not compile.
     */
    public static int refLowerZ = R.string.string_default;
}
