/*
 * Robolectric tests of the note editor's change marking, run on a note opened the way a user would
 * open it. open() stores a note, opens its detail on the main screen, presses edit and builds the
 * editor from the captured intent, then keeps the description field and the toolbar menu in
 * fields. Every other helper reads those fields, so each test calls open or showChanges before
 * tap, assertItem, marked or visitedCarets. marked() renders the colour spans as bracketed text,
 * and visitedCarets() records where the caret lands as the step items are pressed.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.torrolor.simplenotepad.AppTestSupport.idle;
import static pl.torrolor.simplenotepad.AppTestSupport.startActivityMain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import pl.torrolor.simplenotepad.activities.ActivityMain;
import pl.torrolor.simplenotepad.activities.ActivityNewEditNote;

/**
 * The editor's "show changes" toggle on a note opened for editing from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteChangesTest {

    /**
     * The next five fields are filled by open() and replaced on each call, so a test that calls
     * showChanges twice works on the second note and editor.
     */
    private ActivityMain main;
    private ActivityNewEditNote editor;
    private EditText desc;
    private Menu menu;
    private int noteId;

    /** Stores a note, opens it from the main screen and presses the detail's edit button. */
    private void open(String title, String details) {
        main = startActivityMain();
        NotesDatabaseHelper db = main.getNoteDatabase();
        db.insertNote(new Note(title, details));
        noteId = db.getLastNoteId();
        // The bundle carries the stored note's id under "position", its text and the edit flag,
        // and these are the values the detail and the editor go on to use.
        Bundle row = new Bundle();
        row.putBoolean("edit", true);
        row.putInt("position", noteId);
        row.putString("title", title);
        row.putString("details", details);
        // These two views are never shown. They only carry the transition names openNoteDetail is
        // handed for row 0; the suffix matches the row position, as the main-list test with row 1
        // shows.
        TextView titleView = new TextView(main), detailsView = new TextView(main);
        ViewCompat.setTransitionName(titleView, "FragmentMaintitle0");
        ViewCompat.setTransitionName(detailsView, "FragmentMaindetails0");
        main.openNoteDetail(row, titleView, detailsView);
        idle();
        main.findViewById(R.id.detail_edit).performClick();
        // Robolectric only records the intent the edit button sends, so the editor is built from
        // that intent by hand.
        Intent edit = shadowOf(main).getNextStartedActivity();
        editor = Robolectric.buildActivity(ActivityNewEditNote.class, edit).setup().get();
        idle();
        desc = editor.findViewById(R.id.note_description);
        // The menu is read from the editor's toolbar, so tap and assertItem act on the same items
        // a user presses.
        menu = ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu();
    }

    /** Opens a note, types the new description and turns the marking on. */
    private void showChanges(String before, String after) {
        open("Title", before);
        desc.setText(after);
        tap(R.id.toggle_changes);
    }

    /**
     * Returns performIdentifierAction's result, which is false when the item did not run; the
     * tests use this to check that disabled items do nothing.
     */
    private boolean tap(int id) {
        return menu.performIdentifierAction(id, 0);
    }

    /**
     * Enabled items are expected at icon alpha 255 and dimmed ones at 65, and the item must be
     * visible in both cases.
     */
    private void assertItem(int id, boolean enabled, int alpha) {
        MenuItem item = menu.findItem(id);
        assertTrue(item.isVisible());
        assertEquals(enabled, item.isEnabled());
        assertEquals(alpha, item.getIcon().getAlpha());
    }

    /** The editor text with [+inserted] and [-deleted] runs as their background colours mark them. */
    private String marked() {
        Editable text = desc.getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        StringBuilder out = new StringBuilder();
        // The loop runs one past the last character so that spans ending at the text's end still
        // get their closing bracket. At each index, closings are written before openings, so
        // touching runs print as "[-two][+2]" rather than nesting.
        for (int i = 0; i <= text.length(); i++) {
            for (BackgroundColorSpan s : spans) if (text.getSpanEnd(s) == i) out.append(']');
            for (BackgroundColorSpan s : spans)
                if (text.getSpanStart(s) == i)
                    out.append(s.getBackgroundColor() == Color.GREEN ? "[+" : s.getBackgroundColor() == Color.RED ? "[-" : "[?");
            if (i < text.length()) out.append(text.charAt(i));
        }
        // The expected strings use ordinary spaces, so non-breaking spaces in the marked text are
        // turned into plain spaces before comparing.
        return out.toString().replace('\u00A0', ' ');
    }

    /**
     * Each press must report that it was handled; the caret start is read after each one.
     */
    private int[] visitedCarets(int itemId, int count) {
        int[] carets = new int[count];
        for (int i = 0; i < count; i++) {
            assertTrue(tap(itemId));
            carets[i] = desc.getSelectionStart();
        }
        return carets;
    }

    @Test
    public void toggleStartsDimmedAndIsEnabledOnceTheTextDiffers() {
        open("Shopping", "milk and bread");
        // While the description still equals the stored text, the toggle is visible but disabled
        // and dimmed, and pressing it does nothing.
        assertItem(R.id.toggle_changes, false, 65);
        assertFalse(tap(R.id.toggle_changes));
        desc.setText("milk and jam");
        assertItem(R.id.toggle_changes, true, 255);
        // Typing the stored text back disables the toggle again, so the check is against the
        // stored text and not against whether any edit was made.
        desc.setText("milk and bread");
        assertItem(R.id.toggle_changes, false, 65);
    }

    @Test
    public void turningOnMarksInsertsGreenAndDeletesRedAndShowsTheStepItems() {
        showChanges("one two three four", "zero one two four five");
        // Deleted words stay in the editor as red runs beside the green inserts, e.g. "three four"
        // is kept in red before the inserted "four five".
        assertEquals("[+zero ]one two [-three four][+four five]", marked());
        assertItem(R.id.previous_change, true, 255);
        assertItem(R.id.next_change, true, 255);
    }

    /** Contrast ratio between the toolbar's colour and the most opaque pixel of the item's icon. */
    private double iconContrast(int itemId) {
        // The icon is drawn into a 48x48 bitmap. The pixel with the highest alpha is picked (the
        // first one found wins ties) and made fully opaque. The ratio (lighter + 0.05) / (darker +
        // 0.05) of the relative luminances is then taken; black on white, for example, gives 1.05
        // / 0.05 = 21.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Drawable icon = menu.findItem(itemId).getIcon();
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        int pixel = 0;
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 48; y++)
                if (Color.alpha(bitmap.getPixel(x, y)) > Color.alpha(pixel)) pixel = bitmap.getPixel(x, y);
        double a = Color.luminance(pixel | 0xFF000000);
        // This cast requires the toolbar background to be a plain ColorDrawable.
        double b = Color.luminance(((ColorDrawable) editor.findViewById(R.id.toolbar).getBackground()).getColor());
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    /**
     * Native graphics mode makes icon.draw put real pixels into the bitmap, and the contrast
     * measure depends on them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theToolbarIconsStandOutFromTheToolbarInBothThemes() {
        for (boolean dark : new boolean[]{false, true}) {
            // The "mode" preference is set to the loop's dark flag and committed before open(), so
            // the activities started there see it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("mode", dark).commit();
            open("Title", "one");
            desc.setText("two");
            assertTrue(iconContrast(R.id.toggle_changes) >= 2);
            tap(R.id.toggle_changes);
            for (int id : new int[]{R.id.previous_change, R.id.next_change, R.id.toggle_changes})
                assertTrue(dark + " " + menu.findItem(id).getTitle(), iconContrast(id) >= 2);
        }
    }

    @Test
    public void nextAndPreviousMoveTheCaretToEachChangeAndWrap() {
        showChanges("one two three", "one 2 three and more");
        assertEquals("one [-two][+2] three[+ and more]", marked());
        // The text is "one two2 three and more", with changes starting at 4 ("two"), 7 ("2") and
        // 14 (" and more"). Next visits those in order and then wraps back to 4.
        assertEquals("[4, 7, 14, 4]", Arrays.toString(visitedCarets(R.id.next_change, 4)));
        // Previous starts from the caret at 4 left by the next presses, wraps to 14, then walks
        // back through 7 and 4 and wraps to 14 again.
        assertEquals("[14, 7, 4, 14]", Arrays.toString(visitedCarets(R.id.previous_change, 4)));
    }

    @Test
    public void steppingBackAfterTheChangesShrankStartsFromTheNewList() {
        showChanges("one two three", "one 2 three and more");
        visitedCarets(R.id.next_change, 3);
        // Turning marking off, editing and turning it on rebuilds the change list. The only change
        // left is "!" inserted at 13, the length of "one two three", so one press of previous
        // lands there, not at a stop from the old list.
        tap(R.id.toggle_changes);
        desc.setText("one two three!");
        tap(R.id.toggle_changes);
        assertEquals("[13]", Arrays.toString(visitedCarets(R.id.previous_change, 1)));
    }

    @Test
    public void turningOffOrTypingWhileOnRestoresThePlainTextAndCaret() {
        open("Title", "one two three");
        desc.setText("one 2 three");
        desc.setSelection(6);
        tap(R.id.toggle_changes);
        // A second press turns marking off. The plain edited text and the caret at 6 come back,
        // and the step items are hidden.
        assertTrue(tap(R.id.toggle_changes));
        assertEquals("one 2 three", marked());
        assertEquals(6, desc.getSelectionStart());
        assertFalse(menu.findItem(R.id.next_change).isVisible());

        tap(R.id.toggle_changes);
        // The expected text has no "x": editing the marked text turns marking off and restores the
        // plain text and caret from before the marking, not the typed character.
        desc.getText().insert(2, "x");
        assertEquals("one 2 three", marked());
        assertEquals(6, desc.getSelectionStart());
        assertFalse(menu.findItem(R.id.previous_change).isVisible());
    }

    @Test
    public void savingWhileChangesAreShownStoresThePlainText() {
        showChanges("one two three", "one 2 three");
        // The red deleted runs shown in the editor are not part of what is stored; only the edited
        // text is saved.
        editor.findViewById(R.id.done_button).performClick();
        assertEquals("one 2 three", main.getNoteDatabase().getNote(noteId).getDetails());
    }

    // --- marking rules ---

    @Test
    public void runsNextToDoubleSpacesAreMarkedInPlace() {
        // When a run is next to a double space it is marked where it is; " c " is shown between "a
        // " and "b", and the same run is marked the same way when removed.
        showChanges("a b", "a  c b");
        assertEquals("a [+ c ]b", marked());
        showChanges("a  c b", "a b");
        assertEquals("a [- c ]b", marked());
        showChanges("Buy milk  and bread today", "Please buy  milk  and fresh bread");
        assertEquals("[-B][+Please b]uy [+ ]milk  and [-bread today][+fresh bread]", marked());
        // Carets land on each run start: "B" 0, "Please b" 1, the inserted space 12 (after "uy "),
        // the deleted "bread today" 23, and the inserted "fresh bread" 34 right after it. A delete
        // and insert that touch each other are separate stops.
        assertEquals("[0, 1, 12, 23, 34]", Arrays.toString(visitedCarets(R.id.next_change, 5)));
    }

    @Test
    public void savingAnEmptiedDescriptionWhileChangesAreShownStoresItEmpty() {
        // Emptying the description marks the whole old text red, yet the save still stores an
        // empty string.
        showChanges("all of it", "");
        assertEquals("[-all of it]", marked());
        editor.findViewById(R.id.done_button).performClick();
        assertEquals("", main.getNoteDatabase().getNote(noteId).getDetails());
    }

    @Test
    public void withOnlyTheTitleChangedTheStepItemsShowDisabledAndTheCaretStays() {
        open("Title", "same text");
        desc.setSelection(4);
        ((EditText) editor.findViewById(R.id.note_title)).setText("New title");
        // A title-only edit enables the toggle. There are no description changes to mark, so the
        // step items are visible but disabled, next does nothing, and turning marking off leaves
        // the caret at 4.
        assertTrue(tap(R.id.toggle_changes));
        assertEquals("same text", marked());
        assertItem(R.id.previous_change, false, 65);
        assertItem(R.id.next_change, false, 65);
        assertFalse(tap(R.id.next_change));
        tap(R.id.toggle_changes);
        assertEquals(4, desc.getSelectionStart());
    }
}
