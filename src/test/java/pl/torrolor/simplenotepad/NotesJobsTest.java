/*
 * End-to-end Robolectric tests that drive ActivityMain and ActivityNewEditNote as a user would:
 * new note, open and edit, delete, drag to reorder, pull to refresh, and the editor's focus
 * states. An activity is built and set up with start(), and the next activity it launches is taken
 * with next(), which also checks the target class. A test therefore chains screens by feeding one
 * activity's outgoing intent into start(). Rows are read only after shown() has laid out the list
 * and every row has inflated. The shared db helper seeds notes and checks what the screens saved.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.torrolor.simplenotepad.AppTestSupport.addNote;
import static pl.torrolor.simplenotepad.AppTestSupport.assertShownWhole;
import static pl.torrolor.simplenotepad.AppTestSupport.dialogMessage;
import static pl.torrolor.simplenotepad.AppTestSupport.dragCallback;
import static pl.torrolor.simplenotepad.AppTestSupport.idle;
import static pl.torrolor.simplenotepad.AppTestSupport.latestDialog;
import static pl.torrolor.simplenotepad.AppTestSupport.layOutList;
import static pl.torrolor.simplenotepad.AppTestSupport.pressDialogButton;
import static pl.torrolor.simplenotepad.AppTestSupport.row;
import static pl.torrolor.simplenotepad.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.activities.ActivityMain;
import pl.torrolor.simplenotepad.activities.ActivityNewEditNote;

/**
 * The notes jobs (new, open/edit, delete, reorder, refresh, editor states) as a user runs
 * them from ActivityMain, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {

    /**
     * This helper is built on the same application context the activities use, so notes seeded
     * through it appear in their lists and their saves can be read back here.
     */
    private final NotesDatabaseHelper db = new NotesDatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * setup() takes the activity through creation to resume, and the following idle() runs the
     * work it posted to the main looper.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The next started intent is taken off the activity's shadow, so each launch can be read only
     * once.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The given list laid out, with every row's layout inflated (the rows inflate asynchronously). */
    private static RecyclerView shown(RecyclerView rv) {
        waitFor("rows not inflated", 200, 10, () -> {
            layOutList(rv, 1920);
            boolean ready = true;
            for (int c = 0; c < rv.getChildCount(); c++)
                ready &= rv.getChildAt(c).findViewById(R.id.note_container) != null;
            return ready && rv.getChildCount() == rv.getAdapter().getItemCount();
        });
        return rv;
    }

    private static RecyclerView list(ActivityMain main) {
        return shown(main.mainFragment.recyclerView);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** "number title details" of each shown row. */
    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            rows.add(text(row(rv, i), R.id.note_position) + " " + text(row(rv, i), R.id.note_title)
                    + " " + text(row(rv, i), R.id.note_details));
        return rows;
    }

    private void seed(String... titles) {
        // Details are always the title plus " text", which is why the expected rows read like
        // "Milk Milk text".
        for (String title : titles) addNote(db, title, title + " text");
    }

    /** Taps the row, then the detail's edit button, and starts the editor it asks for. */
    private static ActivityNewEditNote openEditor(ActivityMain main, int position) {
        row(list(main), position).findViewById(R.id.note_container).performClick();
        idle();
        main.findViewById(R.id.detail_edit).performClick();
        return start(ActivityNewEditNote.class, next(main, ActivityNewEditNote.class));
    }

    /** What ItemTouchHelper calls when a row is dragged from one place to another and dropped. */
    private static void drag(RecyclerView rv, int from, int to) throws Exception {
        ItemTouchHelper.Callback callback = dragCallback(rv);
        RecyclerView.ViewHolder dragged = rv.findViewHolderForAdapterPosition(from);
        callback.isLongPressDragEnabled();
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(callback.onMove(rv, dragged, rv.findViewHolderForAdapterPosition(to)));
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        callback.clearView(rv, dragged);
        idle();
    }

    /** What SwipeRefreshLayout calls when the user pulls the list down. */
    private static void pullToRefresh(ActivityMain main) throws Exception {
        // The listener is kept in SwipeRefreshLayout's private mListener field, so it is read by
        // reflection and its onRefresh is called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(main.mainFragment.swipeRefresh)).onRefresh();
        idle();
    }

    // ---- the jobs ----

    @Test
    public void newNoteIsTypedSavedAndListed() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        // With no notes the empty-state image is visible; after the save it is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_image).getVisibility());
        shadowOf(main).clickMenuItem(R.id.action_new_note);
        ActivityNewEditNote editor = start(ActivityNewEditNote.class, next(main, ActivityNewEditNote.class));
        assertEquals("New note", editor.getSupportActionBar().getTitle());
        for (int id : new int[]{R.id.note_title, R.id.note_description, R.id.done_button})
            assertShownWhole(editor.findViewById(id));
        ((TextView) editor.findViewById(R.id.note_title)).setText("Milk");
        ((TextView) editor.findViewById(R.id.note_description)).setText("Buy 2 litres");
        // Both counters count characters in their field: "Milk" has 4 and "Buy 2 litres" 12.
        assertEquals("Title: 4 characters", text(editor.getWindow().getDecorView(), R.id.title_counter));
        assertEquals("Description: 12 characters", text(editor.getWindow().getDecorView(), R.id.description_counter));

        editor.findViewById(R.id.done_button).performClick();
        Note saved = (Note) db.getRootNotes().get(0);
        assertEquals("Milk", saved.getTitle());
        assertEquals("Buy 2 litres", saved.getDetails());
        assertTrue(saved.getCreated().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(saved.getCreated(), saved.getModified());

        // Saving sends the user to a new ActivityMain, which lists the note numbered 1.
        ActivityMain back = start(ActivityMain.class, next(editor, ActivityMain.class));
        assertEquals(List.of("1 Milk Buy 2 litres"), rows(list(back)));
        assertEquals(View.GONE, back.findViewById(R.id.empty_image).getVisibility());
    }

    @Test
    public void openedNoteIsEditedAndSaved() throws Exception {
        seed("Milk", "Eggs");
        // Every note's last-edit stamp is set to a fixed past value, so the save below can be
        // shown to rewrite it.
        db.getWritableDatabase().execSQL("UPDATE notes SET last_edition_date = '01-02-2020 10:00:00'");
        Note eggs = (Note) db.getRootNotes().get(1);
        ActivityMain main = start(ActivityMain.class, null);
        View row = row(list(main), 1);
        row.findViewById(R.id.note_container).performClick();
        idle();

        TextView title = main.findViewById(R.id.detail_title);
        assertEquals("Eggs", title.getText().toString());
        assertEquals("Eggs text", text(main.getWindow().getDecorView(), R.id.detail_details));
        // The detail title's transition name ends with the row position (1) and equals the row
        // title's, tying the two views together.
        assertEquals("FragmentMaintitle1", ViewCompat.getTransitionName(title));
        assertEquals(ViewCompat.getTransitionName(row.findViewById(R.id.note_title)), ViewCompat.getTransitionName(title));
        assertEquals(View.GONE, main.bottomNav.getVisibility());

        main.findViewById(R.id.detail_edit).performClick();
        Intent edit = next(main, ActivityNewEditNote.class);
        // The edit intent carries the note's id under "position", its title and description, and
        // "extNoteOrder" set to -1; the 0 default used in the lookup shows that -1 was put there.
        assertTrue(edit.getBooleanExtra("edit", false));
        assertEquals(eggs.getId(), edit.getIntExtra("position", 0));
        assertEquals("Eggs", edit.getStringExtra("noteTitle"));
        assertEquals("Eggs text", edit.getStringExtra("noteDesc"));
        assertEquals(-1, edit.getIntExtra("extNoteOrder", 0));

        ActivityNewEditNote editor = start(ActivityNewEditNote.class, edit);
        assertEquals("Edit note", editor.getSupportActionBar().getTitle());
        assertEquals("Title: 4 characters", text(editor.getWindow().getDecorView(), R.id.title_counter));
        ((TextView) editor.findViewById(R.id.note_title)).setText("Eggs x6");
        ((TextView) editor.findViewById(R.id.note_description)).setText("free range");
        editor.findViewById(R.id.done_button).performClick();

        Note saved = db.getNote(eggs.getId());
        assertEquals("Eggs x6", saved.getTitle());
        assertEquals("free range", saved.getDetails());
        // Editing keeps the creation stamp and replaces only the last-edit stamp.
        assertEquals(eggs.getCreated(), saved.getCreated());
        assertNotEquals("01-02-2020 10:00:00", saved.getModified());
        ActivityMain back = start(ActivityMain.class, next(editor, ActivityMain.class));
        assertEquals(List.of("1 Milk Milk text", "2 Eggs x6 free range"), rows(list(back)));
    }

    @Test
    public void deleteAsksByNumberAndTheLastDeleteShowsTheEmptyImage() throws Exception {
        seed("Milk", "Eggs");
        ActivityMain main = start(ActivityMain.class, null);
        RecyclerView rv = list(main);
        row(rv, 1).findViewById(R.id.delete_icon).performClick();
        // The dialog names the note by its 1-based list number, not by its id.
        assertEquals("Delete note 2?", dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("1 Milk Milk text"), rows(shown(rv)));
        assertEquals(1, db.getRootNotes().size());

        row(rv, 0).findViewById(R.id.delete_icon).performClick();
        assertEquals("Delete note 1?", dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(db.getRootNotes().isEmpty());
        // Deleting the last note finishes this ActivityMain and starts a new one, which shows the
        // empty image.
        assertTrue(main.isFinishing());
        ActivityMain restarted = start(ActivityMain.class, next(main, ActivityMain.class));
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.empty_image).getVisibility());
    }

    @Test
    public void movedNoteKeepsItsPlaceAfterAReload() throws Exception {
        seed("A", "B", "C");
        ActivityMain main = start(ActivityMain.class, null);
        RecyclerView rv = list(main);
        drag(rv, 0, 2);
        // Dropping row 0 at row 2 moves A to the end and renumbers all rows. A fresh ActivityMain
        // shows the same order, so the move was stored.
        assertEquals(List.of("1 B B text", "2 C C text", "3 A A text"), rows(shown(rv)));
        ActivityMain reloaded = start(ActivityMain.class, null);
        assertEquals(List.of("1 B B text", "2 C C text", "3 A A text"), rows(list(reloaded)));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        seed("A");
        ActivityMain main = start(ActivityMain.class, null);
        RecyclerView rv = list(main);
        // These writes go straight to the database after the list is shown, so the list only shows
        // them after the refresh.
        seed("B");
        db.updateNote(((Note) db.getRootNotes().get(0)).getId(), "A2", "new");
        // Setting the spinner on first lets the last check show that the refresh handler turns it
        // off.
        main.mainFragment.swipeRefresh.setRefreshing(true);
        pullToRefresh(main);
        assertEquals(List.of("1 A2 new", "2 B B text"), rows(shown(rv)));
        assertFalse(main.mainFragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void editorFocusAndHideKeyboardMoveTheMotionLayout() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        shadowOf(main).clickMenuItem(R.id.action_new_note);
        ActivityNewEditNote editor = start(ActivityNewEditNote.class, next(main, ActivityNewEditNote.class));
        MotionLayout motion = editor.findViewById(R.id.motion_layout);
        editor.findViewById(R.id.note_title).requestFocus();
        // Each wait of one second on the main looper lets the MotionLayout transition finish
        // before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.id.state_title_focused, motion.getCurrentState());
        editor.findViewById(R.id.note_description).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.id.state_description_focused, motion.getCurrentState());
        editor.findViewById(R.id.hide_keyboard_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The hide-keyboard button returns to the default state and takes focus off the
        // description.
        assertEquals(R.id.state_default, motion.getCurrentState());
        assertFalse(editor.findViewById(R.id.note_description).hasFocus());
        assertEquals("New note", editor.getSupportActionBar().getTitle());
    }

    // ---- the rules they rest on ----

    @Test
    public void leavingTheEditorAsksOnlyWhenThereAreUnsavedChanges() throws Exception {
        seed("Milk");
        ActivityMain main = start(ActivityMain.class, null);
        ActivityNewEditNote unchanged = openEditor(main, 0);
        // With nothing changed, back leaves at once without a dialog, and ActivityMain is started.
        unchanged.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(unchanged.isFinishing());
        next(unchanged, ActivityMain.class);

        ActivityNewEditNote changed = openEditor(start(ActivityMain.class, null), 0);
        ((TextView) changed.findViewById(R.id.note_description)).setText("Milk text!");
        changed.onBackPressed();
        assertEquals("The note has unsaved changes. Leave without saving them?", dialogMessage());
        // The negative button only closes the dialog and keeps the editor open; the positive one
        // leaves without saving, so the stored details stay "Milk text".
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
        assertFalse(changed.isFinishing());
        changed.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(changed.isFinishing());
        next(changed, ActivityMain.class);
        assertEquals("Milk text", ((Note) db.getRootNotes().get(0)).getDetails());

        // the toolbar's up arrow asks the same way
        ActivityNewEditNote up = openEditor(start(ActivityMain.class, null), 0);
        ((TextView) up.findViewById(R.id.note_title)).setText("Milk?");
        Toolbar toolbar = up.findViewById(R.id.toolbar);
        // The toolbar's up arrow is found as its ImageButton child and clicked, and it asks before
        // leaving just as back does.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(latestDialog().isShowing());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        next(up, ActivityMain.class);
        assertEquals("Milk", ((Note) db.getRootNotes().get(0)).getTitle());
    }

    @Test
    public void cancelledDeleteKeepsTheNote() throws Exception {
        seed("Milk");
        ActivityMain main = start(ActivityMain.class, null);
        RecyclerView rv = list(main);
        row(rv, 0).findViewById(R.id.delete_icon).performClick();
        // Cancelling the dialog changes neither the list nor the database.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
        assertEquals(List.of("1 Milk Milk text"), rows(shown(rv)));
        assertEquals(1, db.getRootNotes().size());
    }

    @Test
    public void movingANoteUpShiftsTheOthersDown() throws Exception {
        seed("A", "B", "C", "D");
        ActivityMain main = start(ActivityMain.class, null);
        // Moving row 3 up to row 1 puts D second and pushes B and C down one place. This is
        // checked on a freshly started ActivityMain.
        drag(list(main), 3, 1);
        assertEquals(List.of("1 A A text", "2 D D text", "3 B B text", "4 C C text"), rows(list(start(ActivityMain.class, null))));
    }

    /** A star cleared on the favourites tab gives the main list a new adapter (refreshAdapter). */
    @Test
    public void dragAndRefreshStillUpdateTheMainListAfterTheFavouritesTabRebuiltIt() throws Exception {
        seed("A", "B", "C");
        ActivityMain main = start(ActivityMain.class, null);
        // The star is set on the main list, then cleared on the favourites tab. Going back to the
        // main tab, the list is read again through list(main), so the drag and the refresh below
        // act on the list as rebuilt.
        row(list(main), 0).findViewById(R.id.favorite_icon).performClick();
        main.bottomNav.setSelectedItemId(R.id.nav_favorites);
        idle();
        RecyclerView favourites = shown((RecyclerView) ((ViewGroup) main.favoritesFragment.getView()).findViewById(R.id.recycler_view));
        row(favourites, 0).findViewById(R.id.favorite_icon).performClick();
        main.bottomNav.setSelectedItemId(R.id.nav_main);
        idle();

        RecyclerView rv = list(main);
        drag(rv, 0, 2);
        assertEquals(List.of("1 B B text", "2 C C text", "3 A A text"), rows(shown(rv)));
        seed("D");
        pullToRefresh(main);
        // Note D, seeded after the drag, shows up only after the pull and is numbered after the
        // moved notes.
        assertEquals(List.of("1 B B text", "2 C C text", "3 A A text", "4 D D text"), rows(shown(rv)));
    }
}
