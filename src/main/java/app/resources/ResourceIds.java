/*
 * Holds fixed integer tables as public static int arrays, some followed by int fields that name
 * positions inside the array whose name they start with. A reader picks an array and reads one
 * element by one of those position fields; for example,
 * BottomNavigationView[BottomNavigationView_elevation] reads element 4, which is 2130968688. The
 * class has no methods, and every value is set once when the class is initialized. Many values
 * occur in several arrays, often at different positions. A position field therefore selects the
 * intended value only in its own array, as RecyclerView and Styleable41 show.
 */
package app.resources;

/**
 * The class is abstract and declares no constructor or methods, so it cannot be created with new,
 * and callers use only its static fields. The fields are static but not final. The position ints
 * are therefore not compile-time constants: they cannot be switch case labels, and javac does not
 * copy them into callers. Any assignment to a field, or to an array element, is seen by every
 * reader in the process.
 */
public abstract class ResourceIds {
    /**
     * The array holds 29 values and has no position fields, so a reader either walks the whole
     * array or counts positions by hand. ActionMode also holds five of these values: 2130968654,
     * 2130968661, 2130969110, 2130969640 and 2130969783. ActionMode's 2130968795 is not in this
     * array.
     */
    public static int[] ActionBar = new int[]{2130968654, 2130968661, 2130968662, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968924, 2130968950, 2130968951, 2130968985, 2130969110, 2130969118, 2130969124, 2130969125, 2130969129, 2130969141, 2130969165, 2130969286, 2130969444, 2130969497, 2130969516, 2130969517, 2130969636, 2130969640, 2130969769, 2130969783};
    /**
     * This one-element array has only position 0. Its value 16842931 is also at position 0 of
     * RecyclerView_optional_layoutManager, Styleable68 and Styleable101.
     */
    public static int[] ActionBarLayout = new int[]{16842931};
    /**
     * The single value 16843071 is also the first element of Styleable27 and sits at position 11
     * of RecyclerView.
     */
    public static int[] ActionMenuItemView = new int[]{16843071};
    /**
     * This array has zero length, so it has no valid position. Reading element 0 throws
     * ArrayIndexOutOfBoundsException, while a for-each loop over it runs zero times. Styleable14
     * is empty in the same way.
     */
    public static int[] ActionMenuView = new int[0];
    public static int[] ActionMode = new int[]{2130968654, 2130968661, 2130968795, 2130969110, 2130969640, 2130969783};
    public static int[] ActivityChooserView = new int[]{2130969016, 2130969147};
    public static int[] AlertDialog = new int[]{16842994, 2130968726, 2130968729, 2130969275, 2130969276, 2130969425, 2130969576, 2130969584};
    /**
     * Styleable123 holds the same six values in the same order. The two are separate array
     * objects, so a write to an element of one leaves the other unchanged.
     */
    public static int[] AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The value 16843161 at position 1 here is also position 0 of
     * AnimatedStateListDrawableTransition and the only element of Styleable124. In the first of
     * these it moves from position 1 to position 0.
     */
    public static int[] AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
    public static int[] AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * The array holds nine values, and the nine fields below name positions 0 through 8, one each,
     * so every element has a field.
     * AnimatedStateListDrawableView[AnimatedStateListDrawableView_animFirstState] uses position 6
     * and yields 2130969263.
     */
    public static int[] AnimatedStateListDrawableView = new int[]{16842964, 16843919, 16844096, 2130968985, 2130969017, 2130969262, 2130969263, 2130969264, 2130969625};
    /**
     * A field is tied to its array only by the name prefix; the compiler checks no link between
     * them. If a value were inserted at position 0, this field would select the new value, and
     * every later field would select the element one before the one it selects now.
     */
    public static int AnimatedStateListDrawableView_android_id = 0;
    public static int AnimatedStateListDrawableView_android_drawable = 1;
    public static int AnimatedStateListDrawableView_android_toId = 2;
    public static int AnimatedStateListDrawableView_android_duration = 3;
    public static int AnimatedStateListDrawableView_android_fromId = 4;
    public static int AnimatedStateListDrawableView_animFirstDrawable = 5;
    public static int AnimatedStateListDrawableView_animFirstState = 6;
    public static int AnimatedStateListDrawableView_animSecondDrawable = 7;
    public static int AnimatedStateListDrawableView_animSecondState = 8;
    /**
     * The four values here have no position fields, and none of them is among the three in
     * AppBarLayout_Layout below.
     */
    public static int[] AppBarLayout = new int[]{2130969616, 2130969617, 2130969621, 2130969622};
    /**
     * The array holds three values, named by the three fields below.
     * AppBarLayout_Layout[AppBarLayout_Layout_layout_scrollFlags] reads position 1, which is
     * 2130969260.
     */
    public static int[] AppBarLayout_Layout = new int[]{2130969259, 2130969260, 2130969261};
    public static int AppBarLayout_Layout_layout_scrollEffect = 0;
    public static int AppBarLayout_Layout_layout_scrollFlags = 1;
    public static int AppBarLayout_Layout_layout_scrollInterpolator = 2;
    /**
     * This array is empty like ActionMenuView, and no position field follows it, which fits its
     * zero length.
     */
    public static int[] Styleable14 = new int[0];
    /**
     * The array holds four values with no position fields. Its first value, 16843033, is the only
     * one below 2130968576.
     */
    public static int[] AppBarLayout_State = new int[]{16843033, 2130969605, 2130969766, 2130969767};
    public static int[] AppCompatSeekBar = new int[]{16843074, 2130969760, 2130969761, 2130969762};
    /**
     * The value 16842804 is at position 0 here and also at position 0 of AppCompatTextView,
     * AppCompatTextViewAutoSizeHelper, Styleable86, Styleable113, Styleable114, Styleable133 and
     * Styleable135.
     */
    public static int[] AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * The array holds 22 values with no position fields. Its last four, 2130969088, 2130969097,
     * 2130969692 and 2130969741, are also the last four of Styleable130, where they sit at
     * positions 12 to 15.
     */
    public static int[] AppCompatTextView = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968963, 2130968964, 2130968965, 2130968966, 2130968968, 2130968969, 2130968970, 2130968971, 2130968989, 2130969052, 2130969088, 2130969097, 2130969194, 2130969266, 2130969692, 2130969741};
    /**
     * This is the largest array in the class, and it has no position fields. Its values rise from
     * first to last, which is the order java.util.Arrays.binarySearch needs if a reader searches
     * it for a value.
     */
    public static int[] Styleable19 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968614, 2130968621, 2130968622, 2130968623, 2130968624, 2130968645, 2130968699, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968730, 2130968731, 2130968748, 2130968759, 2130968808, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130968815, 2130968840, 2130968842, 2130968863, 2130968892, 2130968941, 2130968946, 2130968947, 2130968953, 2130968958, 2130968976, 2130968977, 2130968981, 2130968982, 2130968984, 2130969124, 2130969139, 2130969271, 2130969272, 2130969273, 2130969274, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969473, 2130969474, 2130969475, 2130969496, 2130969498, 2130969521, 2130969523, 2130969524, 2130969525, 2130969543, 2130969548, 2130969550, 2130969551, 2130969595, 2130969596, 2130969654, 2130969715, 2130969717, 2130969718, 2130969719, 2130969721, 2130969722, 2130969723, 2130969724, 2130969730, 2130969731, 2130969786, 2130969787, 2130969789, 2130969790, 2130969826, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845};
    /**
     * The array holds 27 values, and the fields below name every position from 0 to 26. For
     * example, Styleable20[Styleable20_index18] yields 2130969126, the first value after the run
     * 2130968644 to 2130968681.
     */
    public static int[] Styleable20 = new int[]{2130968644, 2130968655, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130969126, 2130969127, 2130969193, 2130969364, 2130969368, 2130969451, 2130969453, 2130969824, 2130969825};
    /**
     * These names carry only a number, and each field's value equals that number. Reordering the
     * array keeps every field valid as a position but changes which value each field selects.
     */
    public static int Styleable20_index0 = 0;
    public static int Styleable20_index1 = 1;
    public static int Styleable20_index2 = 2;
    public static int Styleable20_index3 = 3;
    public static int Styleable20_index4 = 4;
    public static int Styleable20_index5 = 5;
    public static int Styleable20_index6 = 6;
    public static int Styleable20_index7 = 7;
    public static int Styleable20_index8 = 8;
    public static int Styleable20_index9 = 9;
    public static int Styleable20_index10 = 10;
    public static int Styleable20_index11 = 11;
    public static int Styleable20_index12 = 12;
    public static int Styleable20_index13 = 13;
    public static int Styleable20_index14 = 14;
    public static int Styleable20_index15 = 15;
    public static int Styleable20_index16 = 16;
    public static int Styleable20_index17 = 17;
    public static int Styleable20_index18 = 18;
    public static int Styleable20_index19 = 19;
    public static int Styleable20_index20 = 20;
    public static int Styleable20_index21 = 21;
    public static int Styleable20_index22 = 22;
    public static int Styleable20_index23 = 23;
    public static int Styleable20_index24 = 24;
    public static int Styleable20_index25 = 25;
    public static int Styleable20_index26 = 26;
    /**
     * The array holds nine values with no position fields. 2130969798 also appears in
     * AppSuggestion_Suggestions_Suggestion.
     */
    public static int[] Styleable21 = new int[]{16843065, 2130969115, 2130969142, 2130969377, 2130969568, 2130969570, 2130969798, 2130969801, 2130969806};
    /**
     * The array holds 17 values with no fields. Its run 2130969465, 2130969467, 2130969468 also
     * sits at positions 17 to 19 of BottomNavigationView and at positions 3 to 5 of Styleable60.
     */
    public static int[] Styleable22 = new int[]{2130968619, 2130968663, 2130968985, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969119, 2130969373, 2130969443, 2130969465, 2130969467, 2130969468, 2130969531};
    /**
     * The array holds five values, but fields follow only for positions 0, 1 and 2.
     * Styleable23[Styleable23_index2] yields 2130969159. Positions 3 and 4, holding 2130969554 and
     * 2130969562, are reached only by a literal index.
     */
    public static int[] Styleable23 = new int[]{16843072, 2130968869, 2130969159, 2130969554, 2130969562};
    public static int Styleable23_index0 = 0;
    public static int Styleable23_index1 = 1;
    public static int Styleable23_index2 = 2;
    /**
     * The array holds 24 values; the fields below name positions 0 to 21 and 23. Worked lookup:
     * BottomNavigationView_elevation is 4, and element 4 is 2130968688.
     */
    public static int[] BottomNavigationView = new int[]{16843039, 16843040, 16843840, 2130968663, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968694, 2130968695, 2130968696, 2130968697, 2130969105, 2130969311, 2130969312, 2130969313, 2130969465, 2130969467, 2130969468, 2130969472, 2130969554, 2130969562, 2130969567};
    /**
     * Names in this group are taken as written, and only the int value matters to a lookup.
     * BottomNavigationView_android_minHeight is 2 and selects 16843840.
     */
    public static int BottomNavigationView_android_background = 0;
    public static int BottomNavigationView_android_gravity = 1;
    public static int BottomNavigationView_android_minHeight = 2;
    public static int BottomNavigationView_backgroundTint = 3;
    public static int BottomNavigationView_elevation = 4;
    public static int BottomNavigationView_itemIconSize = 5;
    public static int BottomNavigationView_itemIconTint = 6;
    /**
     * These two fields carry a number instead of a word. They select positions 7 and 8, which hold
     * 2130968691 and 2130968692.
     */
    public static int BottomNavigationView_index7 = 7;
    public static int BottomNavigationView_index8 = 8;
    public static int BottomNavigationView_itemBackground = 9;
    public static int BottomNavigationView_activeIndicatorLabelPadding = 10;
    public static int BottomNavigationView_index11 = 11;
    public static int BottomNavigationView_itemHorizontalTranslationEnabled = 12;
    public static int BottomNavigationView_itemIconGravity = 13;
    public static int BottomNavigationView_itemPaddingBottom = 14;
    public static int BottomNavigationView_itemPaddingTop = 15;
    public static int BottomNavigationView_itemRecipientBackgroundResId = 16;
    public static int BottomNavigationView_itemRippleColor = 17;
    public static int BottomNavigationView_itemTextColor = 18;
    public static int BottomNavigationView_labelVisibilityMode = 19;
    public static int BottomNavigationView_startClip = 20;
    public static int BottomNavigationView_topMaxMenuCount = 21;
    /**
     * The numbering jumps from 21 to 23. Position 22 holds 2130969562 and has no field. Position
     * 23 is the last valid one and selects 2130969567.
     */
    public static int BottomNavigationView_useMenuResForFutureAdditions = 23;
    public static int[] Styleable25 = new int[]{2130968628};
    public static int[] Styleable26 = new int[]{2130969520, 2130969565};
    /**
     * The array holds thirteen values with no fields. It begins with 16843071 and 16843072, which
     * sit at positions 11 and 12 of RecyclerView and Styleable41, and at positions 9 and 10 of
     * Styleable39.
     */
    public static int[] Styleable27 = new int[]{16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968883, 2130968884, 2130968886, 2130968887, 2130968889};
    public static int[] Styleable28 = new int[]{16843016, 2130968745, 2130968746, 2130968747};
    /**
     * The array holds 42 values, with fields for positions 0 to 37 and 39 to 41. Position 38 holds
     * 2130969562 and has no field.
     * AppCompatTextViewAutoSizeHelper[AppCompatTextViewAutoSizeHelper_index41] yields the last
     * element, 2130969742.
     */
    public static int[] AppCompatTextViewAutoSizeHelper = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968756, 2130968757, 2130968760, 2130968761, 2130968762, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968775, 2130968776, 2130968777, 2130968779, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130969003, 2130969116, 2130969130, 2130969135, 2130969533, 2130969554, 2130969562, 2130969572, 2130969732, 2130969742};
    public static int AppCompatTextViewAutoSizeHelper_index0 = 0;
    public static int AppCompatTextViewAutoSizeHelper_index1 = 1;
    public static int AppCompatTextViewAutoSizeHelper_index2 = 2;
    public static int AppCompatTextViewAutoSizeHelper_index3 = 3;
    public static int AppCompatTextViewAutoSizeHelper_index4 = 4;
    public static int AppCompatTextViewAutoSizeHelper_index5 = 5;
    public static int AppCompatTextViewAutoSizeHelper_index6 = 6;
    public static int AppCompatTextViewAutoSizeHelper_index7 = 7;
    public static int AppCompatTextViewAutoSizeHelper_index8 = 8;
    public static int AppCompatTextViewAutoSizeHelper_index9 = 9;
    public static int AppCompatTextViewAutoSizeHelper_index10 = 10;
    public static int AppCompatTextViewAutoSizeHelper_index11 = 11;
    public static int AppCompatTextViewAutoSizeHelper_index12 = 12;
    public static int AppCompatTextViewAutoSizeHelper_index13 = 13;
    public static int AppCompatTextViewAutoSizeHelper_index14 = 14;
    public static int AppCompatTextViewAutoSizeHelper_index15 = 15;
    public static int AppCompatTextViewAutoSizeHelper_index16 = 16;
    public static int AppCompatTextViewAutoSizeHelper_index17 = 17;
    public static int AppCompatTextViewAutoSizeHelper_index18 = 18;
    public static int AppCompatTextViewAutoSizeHelper_index19 = 19;
    public static int AppCompatTextViewAutoSizeHelper_index20 = 20;
    public static int AppCompatTextViewAutoSizeHelper_index21 = 21;
    public static int AppCompatTextViewAutoSizeHelper_index22 = 22;
    public static int AppCompatTextViewAutoSizeHelper_index23 = 23;
    public static int AppCompatTextViewAutoSizeHelper_index24 = 24;
    public static int AppCompatTextViewAutoSizeHelper_index25 = 25;
    public static int AppCompatTextViewAutoSizeHelper_index26 = 26;
    public static int AppCompatTextViewAutoSizeHelper_index27 = 27;
    public static int AppCompatTextViewAutoSizeHelper_index28 = 28;
    public static int AppCompatTextViewAutoSizeHelper_index29 = 29;
    public static int AppCompatTextViewAutoSizeHelper_index30 = 30;
    public static int AppCompatTextViewAutoSizeHelper_index31 = 31;
    public static int AppCompatTextViewAutoSizeHelper_index32 = 32;
    public static int AppCompatTextViewAutoSizeHelper_index33 = 33;
    public static int AppCompatTextViewAutoSizeHelper_index34 = 34;
    public static int AppCompatTextViewAutoSizeHelper_index35 = 35;
    public static int AppCompatTextViewAutoSizeHelper_index36 = 36;
    public static int AppCompatTextViewAutoSizeHelper_index37 = 37;
    /**
     * The numbering skips 38, so index39 selects 2130969572, the element right after the
     * 2130969562 that has no field.
     */
    public static int AppCompatTextViewAutoSizeHelper_index39 = 39;
    public static int AppCompatTextViewAutoSizeHelper_index40 = 40;
    public static int AppCompatTextViewAutoSizeHelper_index41 = 41;
    /**
     * The array holds seven values with no fields. 2130969552 and 2130969587 are here at positions
     * 4 and 6, and at positions 2 and 3 of Styleable75.
     */
    public static int[] AppCompatTextViewSuggestion_Layout = new int[]{2130968750, 2130968771, 2130968772, 2130968773, 2130969552, 2130969585, 2130969587};
    public static int[] AppSettingsActivity_Layout = new int[]{2130969143, 2130969145, 2130969146};
    /**
     * The array holds two values, both named.
     * AppSuggestion_Suggestions[AppSuggestion_Suggestions_rvContainer] reads position 1, which is
     * 2130968787.
     */
    public static int[] AppSuggestion_Suggestions = new int[]{2130968784, 2130968787};
    public static int AppSuggestion_Suggestions_layout_alignment = 0;
    public static int AppSuggestion_Suggestions_rvContainer = 1;
    /**
     * The array holds three values, all named. The last, selected by the _layout_alignment field,
     * is 2130969553. Position 1 holds 2130969342, which is also the only element of Styleable107.
     */
    public static int[] AppSuggestion_Suggestions_optional_layout_alignment = new int[]{2130968785, 2130969342, 2130969553};
    public static int AppSuggestion_Suggestions_optional_layout_alignment_android_maxHeight = 0;
    public static int AppSuggestion_Suggestions_optional_layout_alignment_multiForkThreshold = 1;
    public static int AppSuggestion_Suggestions_optional_layout_alignment_layout_alignment = 2;
    /**
     * The array holds 24 values, and the 24 fields below name positions 0 to 23 in order. _text is
     * 19 and selects 2130969771. _items is 18 and selects 2130969769, a value that is also in
     * ActionBar.
     */
    public static int[] AppSuggestion_Suggestions_RvAdapter_Item = new int[]{2130968799, 2130968800, 2130968801, 2130968890, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969034, 2130969099, 2130969367, 2130969537, 2130969539, 2130969626, 2130969769, 2130969771, 2130969772, 2130969779, 2130969782, 2130969785};
    /**
     * This field alone in the group carries a number rather than a word. It selects 2130968799.
     */
    public static int AppSuggestion_Suggestions_RvAdapter_Item_index0 = 0;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_backgroundCompat = 1;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_overrideAttrsId = 2;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_itemGestureListener = 3;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_purpose = 4;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_purposeCompat = 5;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_android_text = 6;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_rv = 7;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_maxSwipeAreaPercentage = 8;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_android_duplicateParentState = 9;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_rvContainer = 10;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_maxSpanCount = 11;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_itemPosition = 12;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_backgroundIdentity = 13;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_swipeEndAction = 14;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_expandable = 15;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_swipeStartAction = 16;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_android_focusable = 17;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_items = 18;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_text = 19;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_touchDownAction = 20;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_touchMoveAction = 21;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_touchUpAction = 22;
    public static int AppSuggestion_Suggestions_RvAdapter_Item_focusableIfNeeded = 23;
    /**
     * The array holds two values, and both positions are named, so Styleable35_index1 selects
     * 2130969204.
     */
    public static int[] Styleable35 = new int[]{2130969203, 2130969204};
    public static int Styleable35_index0 = 0;
    public static int Styleable35_index1 = 1;
    /**
     * The array holds five values with no fields. 16843173 is at position 0 here, at position 0 of
     * Styleable58 and at position 2 of Styleable98, where Styleable98_index2 selects it.
     */
    public static int[] Styleable36 = new int[]{16843173, 16843551, 16844359, 2130968629, 2130969189};
    /**
     * CompoundButton and Styleable79 both start with 16843015 and 2130968723. Their third values
     * differ: 2130968732 here, 2130968725 there.
     */
    public static int[] CompoundButton = new int[]{16843015, 2130968723, 2130968732, 2130968733};
    /**
     * This is one of three long arrays, with Styleable39 and Styleable41, that share most of their
     * values. Positions do not carry over between them: 2130968962 is at position 33 here but at
     * position 36 in Styleable41, where position 33 holds 2130968743.
     */
    public static int[] RecyclerView = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968683, 2130968684, 2130968685, 2130968743, 2130968873, 2130968962, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969419, 2130969420, 2130969481, 2130969489, 2130969810, 2130969812, 2130969827};
    /**
     * The array shares the run 2130969205 to 2130969255 with RecyclerView and Styleable41, and
     * like them it leaves out 2130969247. Its last value, 2130969258, is in neither of the other
     * two.
     */
    public static int[] Styleable39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968683, 2130968684, 2130968685, 2130968743, 2130968870, 2130968873, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969197, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969258};
    public static int[] ColorReward_Layout = new int[]{2130968875, 2130969494};
    /**
     * This array holds every value of RecyclerView except the last, 2130969827. It adds 16843189
     * and 16843190 after position 12, and 2130968940 after 2130968873. Those three insertions push
     * each later shared value one to three positions further than in RecyclerView.
     */
    public static int[] Styleable41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968683, 2130968684, 2130968685, 2130968743, 2130968873, 2130968940, 2130968962, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969419, 2130969420, 2130969481, 2130969489, 2130969810, 2130969812};
    public static int[] RecyclerView_Layout = new int[]{2130969188, 2130969624};
    /**
     * The array holds seven values with no fields. Position 4 holds 2130969247, the value that
     * RecyclerView, Styleable39 and Styleable41 all leave out of their long run.
     */
    public static int[] RecyclerView_optional_layoutManager = new int[]{16842931, 2130969200, 2130969201, 2130969202, 2130969247, 2130969256, 2130969257};
    public static int[] Styleable44 = new int[]{2130968643, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968925, 2130968926};
    public static int[] Styleable45 = new int[]{2130968641, 2130968642, 2130968682, 2130968807, 2130968967, 2130969104, 2130969594, 2130969744};
    /**
     * The single value 2130968985 is found in many arrays. For example, it is at position 3 of
     * AnimatedStateListDrawableView, 9 of Styleable74, 2 of Styleable99 and 6 of Styleable120.
     */
    public static int[] Styleable46 = new int[]{2130968985};
    public static int[] Styleable47 = new int[]{2130968798, 2130968985, 2130969027, 2130969028, 2130969116, 2130969572, 2130969577};
    /**
     * The array holds two values, both named. Styleable50 holds only 2130968686, so
     * Styleable48_index0 and Styleable50_index0, both 0, select the same value from the two
     * arrays.
     */
    public static int[] Styleable48 = new int[]{2130968686, 2130968687};
    public static int Styleable48_index0 = 0;
    public static int Styleable48_index1 = 1;
    /**
     * The array holds 17 values with no fields. It starts with 16842766, which also heads
     * Styleable75 and AppSuggestion_Suggestions_Suggestion.
     */
    public static int[] Styleable49 = new int[]{16842766, 2130968663, 2130968664, 2130968698, 2130968985, 2130969003, 2130969042, 2130969043, 2130969116, 2130969128, 2130969366, 2130969514, 2130969533, 2130969554, 2130969562, 2130969572, 2130969819};
    public static int[] Styleable50 = new int[]{2130968686};
    public static int Styleable50_index0 = 0;
    public static int[] Styleable51 = new int[]{2130969176, 2130969267};
    public static int[] Styleable52 = new int[]{2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095};
    public static int[] Styleable53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969087, 2130969096, 2130969097, 2130969098, 2130969817};
    /**
     * The array holds three values, and all three positions have fields.
     * Styleable54[Styleable54_index2] yields 2130969101.
     */
    public static int[] Styleable54 = new int[]{16843017, 16843264, 2130969101};
    public static int Styleable54_index0 = 0;
    public static int Styleable54_index1 = 1;
    public static int Styleable54_index2 = 2;
    /**
     * The value 16842961 is at position 2 here but at position 1 in Styleable56, because
     * Styleable56 lacks 16842960. An index from one of these arrays would select a different value
     * in the other.
     */
    public static int[] Styleable55 = new int[]{16842755, 16842960, 16842961};
    public static int[] Styleable56 = new int[]{16842755, 16842961};
    /**
     * The array holds twelve values with no fields, all between 16843165 and 16844051.
     */
    public static int[] Styleable57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] Styleable58 = new int[]{16843173, 16844052};
    public static int[] Styleable59 = new int[]{2130968631, 2130968717, 2130968891, 2130968912, 2130969463, 2130969534, 2130969535, 2130969536, 2130969829};
    public static int[] Styleable60 = new int[]{2130969311, 2130969312, 2130969313, 2130969465, 2130969467, 2130969468, 2130969470, 2130969472};
    /**
     * The array holds eighteen values. Styleable62 and Styleable64 agree on their first sixteen
     * and lack this array's 16843552 and 16843553.
     */
    public static int[] Styleable61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968917, 2130969103, 2130969419, 2130969421, 2130969810, 2130969812};
    /**
     * This array and Styleable64 differ only in their last four values. Position 16 holds
     * 2130969831 here and 2130969830 in Styleable64, and the last element is 2130969834 here and
     * 2130969833 there.
     */
    public static int[] Styleable62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968917, 2130969103, 2130969419, 2130969421, 2130969810, 2130969812, 2130969831, 2130969832, 2130969833, 2130969834};
    public static int[] Styleable63 = new int[]{2130968917, 2130968962, 2130969103, 2130969186, 2130969421, 2130969481, 2130969483, 2130969484, 2130969485, 2130969486, 2130969588, 2130969810};
    public static int[] Styleable64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968917, 2130969103, 2130969419, 2130969421, 2130969810, 2130969812, 2130969830, 2130969831, 2130969832, 2130969833};
    public static int[] Styleable65 = new int[]{2130969103, 2130969421, 2130969422, 2130969423, 2130969454, 2130969456, 2130969457, 2130969814, 2130969815, 2130969816};
    /**
     * The array holds a run much like the one in RecyclerView, but it also leaves out 2130969236
     * and ends with four values of its own, 2130969365 to 2130969380.
     */
    public static int[] Styleable66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968683, 2130968684, 2130968685, 2130968743, 2130968873, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969365, 2130969370, 2130969376, 2130969380};
    public static int[] Styleable67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968951, 2130968956, 2130969371, 2130969571};
    public static int[] Styleable68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] Styleable69 = new int[]{2130969140, 2130969144};
    public static int[] Styleable70 = new int[]{16843436, 16843437};
    public static int[] Styleable71 = new int[]{2130968656, 2130968657, 2130968658, 2130968659, 2130968663};
    public static int[] Styleable72 = new int[]{2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319};
    /**
     * The array holds seven values, and the seven fields below name positions 0 to 6.
     * Styleable73[Styleable73_index6] yields 2130969583.
     */
    public static int[] Styleable73 = new int[]{16843296, 16843916, 2130968975, 2130969580, 2130969581, 2130969582, 2130969583};
    public static int Styleable73_index0 = 0;
    public static int Styleable73_index1 = 1;
    public static int Styleable73_index2 = 2;
    public static int Styleable73_index3 = 3;
    public static int Styleable73_index4 = 4;
    public static int Styleable73_index5 = 5;
    public static int Styleable73_index6 = 6;
    /**
     * The array holds 22 values. The fields name positions 0 to 16 and 19 to 21, and positions 17
     * and 18 hold 2130969554 and 2130969562. Styleable74_index21 selects the last element,
     * 2130969784.
     */
    public static int[] Styleable74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968900, 2130968985, 2130969129, 2130969131, 2130969132, 2130969133, 2130969136, 2130969137, 2130969533, 2130969554, 2130969562, 2130969628, 2130969629, 2130969784};
    public static int Styleable74_index0 = 0;
    public static int Styleable74_index1 = 1;
    public static int Styleable74_index2 = 2;
    public static int Styleable74_index3 = 3;
    public static int Styleable74_index4 = 4;
    public static int Styleable74_index5 = 5;
    public static int Styleable74_index6 = 6;
    public static int Styleable74_index7 = 7;
    public static int Styleable74_index8 = 8;
    public static int Styleable74_index9 = 9;
    public static int Styleable74_index10 = 10;
    public static int Styleable74_index11 = 11;
    public static int Styleable74_index12 = 12;
    public static int Styleable74_index13 = 13;
    public static int Styleable74_index14 = 14;
    public static int Styleable74_index15 = 15;
    public static int Styleable74_index16 = 16;
    /**
     * The numbering skips 17 and 18, so Styleable74_index19 selects 2130969628.
     */
    public static int Styleable74_index19 = 19;
    public static int Styleable74_index20 = 20;
    public static int Styleable74_index21 = 21;
    /**
     * The array holds four values, all named. Styleable75_index3 selects 2130969587.
     */
    public static int[] Styleable75 = new int[]{16842766, 2130968749, 2130969552, 2130969587};
    public static int Styleable75_index0 = 0;
    public static int Styleable75_index1 = 1;
    public static int Styleable75_index2 = 2;
    public static int Styleable75_index3 = 3;
    /**
     * The array holds eleven values, and fields exist for every position except 0 and 6, which
     * hold 16843277 and 2130969450. Styleable76_index1 selects 2130968663.
     */
    public static int[] Styleable76 = new int[]{16843277, 2130968663, 2130968927, 2130968928, 2130968929, 2130968930, 2130969450, 2130969522, 2130969846, 2130969847, 2130969848};
    public static int Styleable76_index1 = 1;
    public static int Styleable76_index2 = 2;
    public static int Styleable76_index3 = 3;
    public static int Styleable76_index4 = 4;
    public static int Styleable76_index5 = 5;
    /**
     * The numbering skips 6, so Styleable76_index7 selects 2130969522, and Styleable76_index10
     * selects the last element, 2130969848.
     */
    public static int Styleable76_index7 = 7;
    public static int Styleable76_index8 = 8;
    public static int Styleable76_index9 = 9;
    public static int Styleable76_index10 = 10;
    /**
     * The array holds ten values, all named. Its first four, 16843191 to 16843194, are also at
     * positions 1 to 4 of Styleable74, so Styleable77_index0 and Styleable74_index1 select the
     * same value.
     */
    public static int[] Styleable77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969157, 2130969169, 2130969170, 2130969177, 2130969178, 2130969183};
    public static int Styleable77_index0 = 0;
    public static int Styleable77_index1 = 1;
    public static int Styleable77_index2 = 2;
    public static int Styleable77_index3 = 3;
    public static int Styleable77_index4 = 4;
    public static int Styleable77_index5 = 5;
    public static int Styleable77_index6 = 6;
    public static int Styleable77_index7 = 7;
    public static int Styleable77_index8 = 8;
    public static int Styleable77_index9 = 9;
    public static int[] Styleable78 = new int[]{16843237, 2130968737, 2130968751, 2130968753, 2130968754, 2130968755, 2130968756, 2130969533, 2130969554, 2130969562, 2130969618, 2130969628, 2130969629};
    /**
     * The array holds eleven values, and fields name every position except 5, which holds
     * 2130968732. Styleable79_index10 selects the last element, 2130969821.
     */
    public static int[] Styleable79 = new int[]{16843015, 2130968723, 2130968725, 2130968727, 2130968728, 2130968732, 2130968742, 2130968758, 2130969006, 2130969013, 2130969821};
    public static int Styleable79_index0 = 0;
    public static int Styleable79_index1 = 1;
    public static int Styleable79_index2 = 2;
    public static int Styleable79_index3 = 3;
    public static int Styleable79_index4 = 4;
    /**
     * The numbering skips 5, so Styleable79_index6 selects 2130968742.
     */
    public static int Styleable79_index6 = 6;
    public static int Styleable79_index7 = 7;
    public static int Styleable79_index8 = 8;
    public static int Styleable79_index9 = 9;
    public static int Styleable79_index10 = 10;
    public static int[] Styleable80 = new int[]{2130969619, 2130969620};
    public static int[] Styleable81 = new int[]{2130968952, 2130968954, 2130968955, 2130968957, 2130969195};
    /**
     * The array holds two values, the same two Styleable79 holds at positions 5 and 10.
     * Styleable82_index0 selects 2130968732, the value that has no field in Styleable79.
     */
    public static int[] Styleable82 = new int[]{2130968732, 2130969821};
    public static int Styleable82_index0 = 0;
    public static int Styleable82_index1 = 1;
    /**
     * Styleable83_index1 selects 2130969562. The same value sits at a position with no field in
     * BottomNavigationView (22), AppCompatTextViewAutoSizeHelper (38), Styleable74 (18),
     * Styleable117 (7) and Styleable132 (63).
     */
    public static int[] Styleable83 = new int[]{2130969554, 2130969562};
    public static int Styleable83_index0 = 0;
    public static int Styleable83_index1 = 1;
    public static int[] Styleable84 = new int[]{2130969747, 2130969748, 2130969749, 2130969750, 2130969802, 2130969803, 2130969804};
    /**
     * This array and Styleable86 hold three values each and agree at positions 1 and 2, 16844159
     * and 2130969266. Only index0 selects a different value in the two: 16843958 here, 16842804
     * there.
     */
    public static int[] Styleable85 = new int[]{16843958, 16844159, 2130969266};
    public static int Styleable85_index0 = 0;
    public static int Styleable85_index1 = 1;
    public static int Styleable85_index2 = 2;
    public static int[] Styleable86 = new int[]{16842804, 16844159, 2130969266};
    public static int Styleable86_index0 = 0;
    public static int Styleable86_index1 = 1;
    public static int Styleable86_index2 = 2;
    public static int[] Styleable87 = new int[]{2130968663, 2130968786, 2130969187};
    /**
     * The array holds five values, all named. Styleable88_index2 selects 2130969443, which is also
     * the last value of Styleable22.
     */
    public static int[] Styleable88 = new int[]{2130969287, 2130969289, 2130969443, 2130969637, 2130969770};
    public static int Styleable88_index0 = 0;
    public static int Styleable88_index1 = 1;
    public static int Styleable88_index2 = 2;
    public static int Styleable88_index3 = 3;
    public static int Styleable88_index4 = 4;
    public static int[] Styleable89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] Styleable90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968630, 2130968876, 2130969136, 2130969137, 2130969452, 2130969569, 2130969792};
    public static int[] Styleable91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969513, 2130969630};
    public static int[] Styleable92 = new int[]{2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386};
    /**
     * The array holds six values with no fields. Five of them, 2130968635, 2130968962, 2130969420,
     * 2130969481 and 2130969810, are also in RecyclerView.
     */
    public static int[] ProgressButton_Layout = new int[]{2130968635, 2130968962, 2130969418, 2130969420, 2130969481, 2130969810};
    public static int[] RadialViewGroup = new int[]{2130969455, 2130969458};
    public static int[] AppSuggestion_Suggestions_Suggestion_src = new int[]{2130968639, 2130968913, 2130969197, 2130969387, 2130969419, 2130969573};
    public static int[] Styleable96 = new int[]{2130968931, 2130969198};
    public static int[] Styleable97 = new int[]{2130969689, 2130969690, 2130969691};
    /**
     * The array holds five values, all named. Styleable98_index2 selects 16843173, and
     * Styleable98_index4 selects 2130969554.
     */
    public static int[] Styleable98 = new int[]{16843093, 16843097, 16843173, 2130969310, 2130969554};
    public static int Styleable98_index0 = 0;
    public static int Styleable98_index1 = 1;
    public static int Styleable98_index2 = 2;
    public static int Styleable98_index3 = 3;
    public static int Styleable98_index4 = 4;
    /**
     * The array holds sixteen values, and the fields below name positions 0 to 15.
     * Styleable99_index15 selects 2130969372.
     */
    public static int[] Styleable99 = new int[]{2130968612, 2130968663, 2130968985, 2130969155, 2130969156, 2130969161, 2130969162, 2130969166, 2130969167, 2130969168, 2130969180, 2130969181, 2130969182, 2130969183, 2130969192, 2130969372};
    public static int Styleable99_index0 = 0;
    public static int Styleable99_index1 = 1;
    public static int Styleable99_index2 = 2;
    public static int Styleable99_index3 = 3;
    public static int Styleable99_index4 = 4;
    public static int Styleable99_index5 = 5;
    public static int Styleable99_index6 = 6;
    public static int Styleable99_index7 = 7;
    public static int Styleable99_index8 = 8;
    public static int Styleable99_index9 = 9;
    public static int Styleable99_index10 = 10;
    public static int Styleable99_index11 = 11;
    public static int Styleable99_index12 = 12;
    public static int Styleable99_index13 = 13;
    public static int Styleable99_index14 = 14;
    public static int Styleable99_index15 = 15;
    public static int[] Styleable100 = new int[]{2130969109, 2130969164, 2130969374, 2130969465, 2130969470, 2130969472, 2130969554, 2130969562};
    public static int[] Styleable101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968701, 2130968954, 2130968955, 2130968973, 2130968985, 2130969109, 2130969156, 2130969158, 2130969160, 2130969161, 2130969162, 2130969163, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969179, 2130969181, 2130969183, 2130969184, 2130969372, 2130969554, 2130969562, 2130969631, 2130969632, 2130969633, 2130969634, 2130969793};
    public static int[] Styleable102 = new int[]{2130968783, 2130969688};
    public static int[] Styleable103 = new int[]{2130968959, 2130968960, 2130968961, 2130969265, 2130969361, 2130969369, 2130969424, 2130969448, 2130969459, 2130969794, 2130969795, 2130969796};
    /**
     * The array holds three values with no fields. PopupWindowBackgroundState, just below, holds a
     * single value that is not among these three.
     */
    public static int[] PopupWindow = new int[]{16843126, 16843465, 2130969462};
    public static int[] PopupWindowBackgroundState = new int[]{2130969615};
    public static int[] Styleable106 = new int[]{16842972, 16843551, 2130969236, 2130969419, 2130969827};
    /**
     * The only element is 2130969342, also at position 1 of
     * AppSuggestion_Suggestions_optional_layout_alignment. Styleable107_index0 and that array's
     * _multiForkThreshold field therefore select equal values.
     */
    public static int[] Styleable107 = new int[]{2130969342};
    public static int Styleable107_index0 = 0;
    public static int[] Styleable108 = new int[]{2130969378, 2130969823};
    public static int[] Styleable109 = new int[]{2130969464, 2130969471};
    public static int[] Styleable110 = new int[]{16842948, 16842987, 16842993, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969199, 2130969532, 2130969593, 2130969606};
    public static int[] Styleable111 = new int[]{2130969149};
    /**
     * The array holds one value, 2130968693, and the single field names position 0.
     */
    public static int[] Styleable112 = new int[]{2130968693};
    public static int Styleable112_index0 = 0;
    public static int[] Styleable113 = new int[]{16842804, 16843087, 16843088, 2130968663, 2130968932, 2130968934, 2130968985, 2130969100, 2130969117, 2130969443, 2130969628, 2130969629, 2130969768};
    public static int[] Styleable114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634, 2130968646, 2130968653, 2130968663, 2130968788, 2130968868, 2130968933, 2130969106, 2130969109, 2130969117, 2130969138, 2130969196, 2130969518, 2130969519, 2130969540, 2130969541, 2130969542, 2130969635, 2130969644, 2130969820, 2130969828};
    /**
     * The array holds ten values, 2130968895 to 2130968905 without 2130968900, and all ten
     * positions are named. Styleable115_index5 selects 2130968901, the first value after that gap.
     */
    public static int[] Styleable115 = new int[]{2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905};
    public static int Styleable115_index0 = 0;
    public static int Styleable115_index1 = 1;
    public static int Styleable115_index2 = 2;
    public static int Styleable115_index3 = 3;
    public static int Styleable115_index4 = 4;
    public static int Styleable115_index5 = 5;
    public static int Styleable115_index6 = 6;
    public static int Styleable115_index7 = 7;
    public static int Styleable115_index8 = 8;
    public static int Styleable115_index9 = 9;
    public static int[] Styleable116 = new int[]{2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130969554, 2130969562, 2130969628, 2130969629};
    /**
     * The array holds eight values, but fields exist only for positions 2 to 6.
     * Styleable117_index2 selects 16843840. Positions 0, 1 and 7 are reached only by literal
     * indexes.
     */
    public static int[] Styleable117 = new int[]{16843039, 16843040, 16843840, 2130968663, 2130968688, 2130968894, 2130969554, 2130969562};
    public static int Styleable117_index2 = 2;
    public static int Styleable117_index3 = 3;
    public static int Styleable117_index4 = 4;
    public static int Styleable117_index5 = 5;
    public static int Styleable117_index6 = 6;
    /**
     * The array holds 25 values with no fields. The layout array below holds three further values
     * that do not occur here.
     */
    public static int[] AppSuggestion_Suggestions_Suggestion = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969107, 2130969108, 2130969190, 2130969191, 2130969379, 2130969745, 2130969746, 2130969751, 2130969752, 2130969753, 2130969757, 2130969758, 2130969759, 2130969763, 2130969764, 2130969765, 2130969798, 2130969799, 2130969800, 2130969805};
    public static int[] AppSuggestion_Suggestions_Suggestion_Layout = new int[]{2130969590, 2130969591, 2130969592};
    /**
     * The array holds ten values, all named. Styleable120_index6 selects 2130968985, and
     * Styleable120_index9 selects 2130969562.
     */
    public static int[] Styleable120 = new int[]{16843039, 2130968610, 2130968637, 2130968660, 2130968663, 2130968664, 2130968985, 2130969362, 2130969554, 2130969562};
    public static int Styleable120_index0 = 0;
    public static int Styleable120_index1 = 1;
    public static int Styleable120_index2 = 2;
    public static int Styleable120_index3 = 3;
    public static int Styleable120_index4 = 4;
    public static int Styleable120_index5 = 5;
    public static int Styleable120_index6 = 6;
    public static int Styleable120_index7 = 7;
    public static int Styleable120_index8 = 8;
    public static int Styleable120_index9 = 9;
    public static int[] Styleable121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969497};
    public static int[] Styleable122 = new int[]{16842960, 2130968874};
    /**
     * These are the same six values, in the same order, as AnimatedStateListDrawableCompat, in a
     * separate array.
     */
    public static int[] Styleable123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] Styleable124 = new int[]{16843161};
    public static int[] Styleable125 = new int[]{2130968935};
    public static int[] Styleable126 = new int[]{16843044, 16843045, 16843074, 2130969575, 2130969604, 2130969650, 2130969651, 2130969655, 2130969754, 2130969755, 2130969756, 2130969797, 2130969807, 2130969808};
    /**
     * The only element, 2130969821, is also the last value of Styleable79 and of Styleable82.
     */
    public static int[] Styleable127 = new int[]{2130969821};
    public static int[] Styleable128 = new int[]{16842754, 16842994, 16843087};
    public static int[] Styleable129 = new int[]{2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969681, 2130969682, 2130969684, 2130969685, 2130969686};
    /**
     * The array holds sixteen values, and fields name positions 0 to 10, 12 and 14.
     * Styleable130_index12 selects 2130969088, and Styleable130_index14 selects 2130969692.
     * Positions 11, 13 and 15 hold 16844165, 2130969097 and 2130969741.
     */
    public static int[] Styleable130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969088, 2130969097, 2130969692, 2130969741};
    public static int Styleable130_index0 = 0;
    public static int Styleable130_index1 = 1;
    public static int Styleable130_index2 = 2;
    public static int Styleable130_index3 = 3;
    public static int Styleable130_index4 = 4;
    public static int Styleable130_index5 = 5;
    public static int Styleable130_index6 = 6;
    public static int Styleable130_index7 = 7;
    public static int Styleable130_index8 = 8;
    public static int Styleable130_index9 = 9;
    public static int Styleable130_index10 = 10;
    /**
     * The numbering goes 10, 12, 14, skipping 11 and 13.
     */
    public static int Styleable130_index12 = 12;
    public static int Styleable130_index14 = 14;
    /**
     * The array holds one value, and the field below names its only position.
     */
    public static int[] Styleable131 = new int[]{2130969736};
    public static int Styleable131_index0 = 0;
    /**
     * The array holds 74 values. The fields name positions 0 to 61 and 64 to 73, and positions 62
     * and 63 hold 2130969554 and 2130969562. Styleable132_index61 selects 2130969512, and
     * Styleable132_index73 selects the last element, 2130969643.
     */
    public static int[] Styleable132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968915, 2130968916, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014, 2130969015, 2130969018, 2130969111, 2130969112, 2130969113, 2130969114, 2130969120, 2130969121, 2130969122, 2130969123, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969491, 2130969492, 2130969493, 2130969510, 2130969511, 2130969512, 2130969554, 2130969562, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969641, 2130969642, 2130969643};
    public static int Styleable132_index0 = 0;
    public static int Styleable132_index1 = 1;
    public static int Styleable132_index2 = 2;
    public static int Styleable132_index3 = 3;
    public static int Styleable132_index4 = 4;
    public static int Styleable132_index5 = 5;
    public static int Styleable132_index6 = 6;
    public static int Styleable132_index7 = 7;
    public static int Styleable132_index8 = 8;
    public static int Styleable132_index9 = 9;
    public static int Styleable132_index10 = 10;
    public static int Styleable132_index11 = 11;
    public static int Styleable132_index12 = 12;
    public static int Styleable132_index13 = 13;
    public static int Styleable132_index14 = 14;
    public static int Styleable132_index15 = 15;
    public static int Styleable132_index16 = 16;
    public static int Styleable132_index17 = 17;
    public static int Styleable132_index18 = 18;
    public static int Styleable132_index19 = 19;
    public static int Styleable132_index20 = 20;
    public static int Styleable132_index21 = 21;
    public static int Styleable132_index22 = 22;
    public static int Styleable132_index23 = 23;
    public static int Styleable132_index24 = 24;
    public static int Styleable132_index25 = 25;
    public static int Styleable132_index26 = 26;
    public static int Styleable132_index27 = 27;
    public static int Styleable132_index28 = 28;
    public static int Styleable132_index29 = 29;
    public static int Styleable132_index30 = 30;
    public static int Styleable132_index31 = 31;
    public static int Styleable132_index32 = 32;
    public static int Styleable132_index33 = 33;
    public static int Styleable132_index34 = 34;
    public static int Styleable132_index35 = 35;
    public static int Styleable132_index36 = 36;
    public static int Styleable132_index37 = 37;
    public static int Styleable132_index38 = 38;
    public static int Styleable132_index39 = 39;
    public static int Styleable132_index40 = 40;
    public static int Styleable132_index41 = 41;
    public static int Styleable132_index42 = 42;
    public static int Styleable132_index43 = 43;
    public static int Styleable132_index44 = 44;
    public static int Styleable132_index45 = 45;
    public static int Styleable132_index46 = 46;
    public static int Styleable132_index47 = 47;
    public static int Styleable132_index48 = 48;
    public static int Styleable132_index49 = 49;
    public static int Styleable132_index50 = 50;
    public static int Styleable132_index51 = 51;
    public static int Styleable132_index52 = 52;
    public static int Styleable132_index53 = 53;
    public static int Styleable132_index54 = 54;
    public static int Styleable132_index55 = 55;
    public static int Styleable132_index56 = 56;
    public static int Styleable132_index57 = 57;
    public static int Styleable132_index58 = 58;
    public static int Styleable132_index59 = 59;
    public static int Styleable132_index60 = 60;
    public static int Styleable132_index61 = 61;
    /**
     * The numbering skips 62 and 63, so Styleable132_index64 selects 2130969608.
     */
    public static int Styleable132_index64 = 64;
    public static int Styleable132_index65 = 65;
    public static int Styleable132_index66 = 66;
    public static int Styleable132_index67 = 67;
    public static int Styleable132_index68 = 68;
    public static int Styleable132_index69 = 69;
    public static int Styleable132_index70 = 70;
    public static int Styleable132_index71 = 71;
    public static int Styleable132_index72 = 72;
    public static int Styleable132_index73 = 73;
    /**
     * The array holds three values, all named. Styleable133_index0 selects 16842804, the same
     * value Styleable86_index0 selects.
     */
    public static int[] Styleable133 = new int[]{16842804, 2130969001, 2130969002};
    public static int Styleable133_index0 = 0;
    public static int Styleable133_index1 = 1;
    public static int Styleable133_index2 = 2;
    /**
     * The array holds thirty values with no fields. The run 2130968877 to 2130968882 here is also
     * in ActionBar, at positions 3 to 8 there.
     */
    public static int[] Styleable134 = new int[]{16842927, 16843072, 2130968724, 2130968796, 2130968797, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130969286, 2130969288, 2130969363, 2130969372, 2130969441, 2130969442, 2130969497, 2130969636, 2130969638, 2130969639, 2130969769, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969780, 2130969781};
    public static int[] Styleable135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663};
    public static int[] Styleable136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static int[] Styleable137 = new int[]{16842960, 2130968652, 2130968871, 2130968872, 2130968979, 2130969198, 2130969416, 2130969481, 2130969607, 2130969809, 2130969811};
    /**
     * The array holds five values with no fields. Its first, 2130968874, is at position 1 of
     * Styleable122.
     */
    public static int[] Bottom_Reward_Layout = new int[]{2130968874, 2130969527, 2130969528, 2130969529, 2130969530};
    public static int[] Styleable139 = new int[]{16842752, 16842970, 2130969466, 2130969469, 2130969743};
    public static int[] Styleable140 = new int[]{16842964, 2130968663, 2130968664};
    public static int[] Styleable141 = new int[]{16842948};
    /**
     * This is the last array in the class, holding three values with no fields. Its first value,
     * 16842960, is also at position 0 of Styleable122 and Styleable137.
     */
    public static int[] Styleable142 = new int[]{16842960, 16842994, 16842995};
}
