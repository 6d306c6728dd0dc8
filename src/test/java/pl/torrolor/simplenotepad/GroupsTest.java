/*
 * Exercises note groups end to end: a note dropped on a note or a group joins it, groups open on
 * their own "group" screen, and members can be reordered, taken out, deleted, shared and renamed.
 * Drags are not made by touch; drag calls the ItemTouchHelper.Callback that dragCallback gets from
 * the list, in the order the helper uses (select, onMove per target, onChildDraw at an offset,
 * idle, clearView), and where the row is last drawn decides what it lands on. settle runs between
 * steps so inflation, posted work and fragment changes finish. Results are checked on screen and
 * in NotesDatabaseHelper, which keys a group by the order value of its first note.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.torrolor.simplenotepad.AppTestSupport.addNote;
import static pl.torrolor.simplenotepad.AppTestSupport.dragCallback;
import static pl.torrolor.simplenotepad.AppTestSupport.groupNotes;
import static pl.torrolor.simplenotepad.AppTestSupport.intentInChooser;
import static pl.torrolor.simplenotepad.AppTestSupport.latestDialog;
import static pl.torrolor.simplenotepad.AppTestSupport.row;
import static pl.torrolor.simplenotepad.AppTestSupport.startActivityMain;
import static pl.torrolor.simplenotepad.AppTestSupport.titles;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.activities.ActivityMain;
import pl.torrolor.simplenotepad.activities.ActivityNewEditNote;
import pl.torrolor.simplenotepad.activities.FragmentGroup;

/**
 * Groups of notes, driven from the app's start as a user would. Drags go through the
 * ItemTouchHelper callback the screen attaches, with the calls and views the RecyclerView gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Gives the auto-export test a fresh folder for the document provider's root; JUnit removes it
     * after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private NotesDatabaseHelper db;
    private ActivityMain activity;

    @Before
    public void setUp() {
        // Tests add their notes before start, so the activity shows them when created.
        db = new NotesDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private Note add(String title) {
        // Details are the title plus " details": "l" gives "l details", which the share and detail
        // checks expect.
        return addNote(db, title, title + " details");
    }

    private void start() {
        activity = startActivityMain();
        settle();
    }

    /** Lets the rows' async inflation, posted work, layout and fragment animations finish. */
    private static void settle() {
        // Eight rounds of a short real sleep and 150 ms of main-looper time: the sleep gives
        // off-thread inflation time to progress, the idle runs what it posts back.
        for (int i = 0; i < 8; i++) {
            try { Thread.sleep(15); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    /**
     * Reads the main fragment's list field straight from the activity.
     */
    private RecyclerView mainList() { return activity.mainFragment.recyclerView; }

    private FragmentGroup groupScreen() {
        // Null when no group screen has been added, which the rename test asserts.
        return (FragmentGroup) activity.getSupportFragmentManager().findFragmentByTag("group");
    }

    private static List<String> texts(RecyclerView rv, int viewId) {
        List<String> texts = new ArrayList<>();
        // Reads viewId's text from the row at every adapter position, in adapter order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            texts.add(((TextView) row(rv, i).findViewById(viewId)).getText().toString());
        return texts;
    }

    /** Long-presses row `from`, moves through `moves` (onMove to each target), draws it at
     *  (dx, dy) from its place, then drops it, in the order ItemTouchHelper makes these calls. */
    private static void drag(RecyclerView rv, int from, float dx, float dy, int... moves) throws Exception {
        ItemTouchHelper.Callback cb = dragCallback(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(from);
        // The drag is started by long press only when this is enabled, so the check covers the
        // user's route.
        assertTrue(cb.isLongPressDragEnabled());
        // Selecting the holder in drag state starts the drag inside the callback.
        cb.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG);
        settle();
        for (int to : moves) {
            // Each onMove reports the held row passing a target position, as ItemTouchHelper does
            // while the finger crosses rows; settle lets the adapter's change land.
            cb.onMove(rv, holder, rv.findViewHolderForAdapterPosition(to));
            settle();
        }
        // The draw at (0, 0) always comes first; a second draw at the offset follows only when one
        // is given, so the group-screen reorders, which pass (0, 0), drop where onMove left the
        // row.
        cb.onChildDraw(new Canvas(), rv, holder, 0, 0, ItemTouchHelper.ACTION_STATE_DRAG, true);
        if (dx != 0 || dy != 0) cb.onChildDraw(new Canvas(), rv, holder, dx, dy, ItemTouchHelper.ACTION_STATE_DRAG, true);
        // Release is an idle selection followed by clearView, where the callback acts on where the
        // row was last drawn.
        cb.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        cb.clearView(rv, holder);
        settle();
    }

    /** Drags row `from` of the main grid onto row `onto`. */
    private void dropOnto(int from, int onto) throws Exception {
        View a = row(mainList(), from), b = row(mainList(), onto);
        // The offset is the gap between the two rows' top-left corners: row a at (0, 300) and row
        // b at (0, 0) give (0, -300), drawing a right over b. No onMove is made, so the rows keep
        // their places.
        drag(mainList(), from, b.getLeft() - a.getLeft(), b.getTop() - a.getTop());
    }

    private void openGroupRow(int position) {
        // Tapping group_container opens the group screen.
        row(mainList(), position).findViewById(R.id.group_container).performClick();
        settle();
    }

    @Test
    public void droppingANoteOnANoteMakesAGroup() throws Exception {
        Note a = add("a");
        Note b = add("b");
        add("c");
        start();
        dropOnto(1, 0);

        // Three rows become two: the group row and c.
        assertEquals(2, mainList().getAdapter().getItemCount());
        assertEquals(2, mainList().getAdapter().getItemViewType(0));
        RecyclerView.ViewHolder groupRow = mainList().findViewHolderForAdapterPosition(0);
        assertTrue(groupRow instanceof NoteAdapterNew.EditableNoteHolder);
        assertEquals("2", ((TextView) groupRow.itemView.findViewById(R.id.group_count)).getText().toString());
        assertEquals(List.of("a", "c"), titles(db.getRootNotes()));
        // Both notes are marked checked once grouped.
        assertTrue(db.getNote(a.getId()).isChecked());
        assertTrue(db.getNote(b.getId()).isChecked());
        // The group is keyed by its first note a's order and lists a before b.
        assertEquals(List.of("a", "b"), titles(db.getGroupNotes(a.getOrder())));
    }

    @Test
    public void droppingANoteOnAGroupAddsItAndAGroupIsNeverDropped() throws Exception {
        // Grouping a,b and c,d leaves the rows group a, group c, e, f.
        Note a = add("a"), b = add("b"), c = add("c"), d = add("d");
        add("e");
        add("f");
        groupNotes(db, a, b);
        groupNotes(db, c, d);
        start();
        dropOnto(2, 0);            // e onto group a
        // Group a's count goes from 2 to 3.
        assertEquals("3", ((TextView) row(mainList(), 0).findViewById(R.id.group_count)).getText().toString());
        assertEquals(List.of("a", "b", "e"), titles(db.getGroupNotes(a.getOrder())));

        dropOnto(1, 0);            // group c onto group a
        // Each refused drop shows its own toast and changes nothing, as the row and size checks
        // below confirm.
        assertEquals(activity.getString(R.string.err_move_group_into_group), ShadowToast.getTextOfLatestToast());
        dropOnto(0, 2);            // group a onto note f
        assertEquals(activity.getString(R.string.err_move_note_into_group), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("a", "c", "f"), titles(db.getRootNotes()));
        assertEquals(3, db.getGroupSize(a.getOrder()));
        assertEquals(2, db.getGroupSize(c.getOrder()));
    }

    @Test
    public void tappingAGroupOpensItLeaderFirstWithItsTitle() throws Exception {
        Note a = add("a"), b = add("b"), c = add("c");
        groupNotes(db, a, b, c);
        db.setGroupTitle(a.getOrder(), "Shop");
        start();
        openGroupRow(0);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar shows the fixed group title with the group's own title as subtitle.
        assertEquals(activity.getString(R.string.title_group), toolbar.getTitle().toString());
        assertEquals("Shop", toolbar.getSubtitle().toString());
        RecyclerView list = groupScreen().recyclerView;
        assertEquals(List.of("a", "b", "c"), texts(list, R.id.note_title));
        // Only the first row shows group_icon.
        View check = row(list, 0).findViewById(R.id.group_icon);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.group_icon).getVisibility());
        check.performClick();
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        // The tooltip text is child 1 of the popup's content and ends with a space and the group
        // title.
        TextView text = (TextView) ((ViewGroup) tooltip.getContentView()).getChildAt(1);
        assertTrue(text.getText().toString(), text.getText().toString().endsWith(" Shop"));
    }

    @Test
    public void renamingAGroupStoresTheTitleAndLeavingTheTabDropsAnUnsavedEdit() throws Exception {
        Note a = add("a");
        groupNotes(db, a, add("b"));
        start();
        View row = row(mainList(), 0);
        row.findViewById(R.id.group_edit_icon).performClick();
        // Editing puts an EditText inside the row, found by walking the row's views.
        EditText field = findEditText((ViewGroup) row);
        field.setText("x".repeat(150));
        // Input is cut to 100 characters, so 150 x's keep 100.
        assertEquals(100, field.getText().length());
        field.setText("Shop");
        row.findViewById(R.id.group_container).performClick();
        // While a title is being edited, opening the group is refused with a toast and no group
        // screen is added.
        assertEquals(activity.getString(R.string.finish_editing_first), ShadowToast.getTextOfLatestToast());
        assertNull(groupScreen());
        // A second tap on the edit icon saves: the title reaches the database and the row, and the
        // field goes away.
        row.findViewById(R.id.group_edit_icon).performClick();
        assertEquals("Shop", db.getGroupTitle(a.getOrder()));
        assertEquals("Shop", ((TextView) row.findViewById(R.id.group_title)).getText().toString());
        assertNull(findEditText((ViewGroup) row));

        row.findViewById(R.id.group_edit_icon).performClick();
        findEditText((ViewGroup) row).setText("Unsaved");
        // Leaving the tab and coming back drops the unsaved text; the saved title stays on screen
        // and in the database.
        activity.bottomNav.setSelectedItemId(R.id.nav_favorites);
        settle();
        activity.bottomNav.setSelectedItemId(R.id.nav_main);
        settle();
        // The row is fetched again, since the list may have rebound its views.
        row = row(mainList(), 0);
        assertNull(findEditText((ViewGroup) row));
        assertEquals("Shop", ((TextView) row.findViewById(R.id.group_title)).getText().toString());
        assertEquals("Shop", db.getGroupTitle(a.getOrder()));
    }

    private static EditText findEditText(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            // Searches depth first and returns the first EditText found.
            if (child instanceof ViewGroup && findEditText((ViewGroup) child) != null) return findEditText((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void movingNotesInsideAGroupReordersItLeaderIncluded() throws Exception {
        Note l = add("l");
        // The group lists l, a, b, c with l first.
        groupNotes(db, l, add("a"), add("b"), add("c"));
        start();
        openGroupRow(0);
        RecyclerView list = groupScreen().recyclerView;
        drag(list, 3, 0, 0, 1);    // c up to the second place
        assertEquals(List.of("l", "c", "a", "b"), texts(list, R.id.note_title));
        drag(list, 0, 0, 0, 1);    // the leader one step on: c leads
        assertEquals(List.of("c", "l", "a", "b"), texts(list, R.id.note_title));
        drag(list, 2, 0, 0, 0);    // a to the front
        // The database holds the new order, with the former leader now third.
        assertEquals(List.of("a", "c", "l", "b"), titles(db.getGroupNotes(l.getOrder())));

        // Reopening after back shows the same order, so it was stored rather than only shown.
        activity.onBackPressed();
        settle();
        openGroupRow(0);
        assertEquals(List.of("a", "c", "l", "b"), texts(groupScreen().recyclerView, R.id.note_title));
    }

    /** Drags row `from` of the group screen onto its drop button. */
    private void dropOnButton(int from) throws Exception {
        RecyclerView list = groupScreen().recyclerView;
        ItemTouchHelper.Callback cb = dragCallback(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        cb.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG);
        settle();
        // The drop button is the last child of bottom_layout.
        ViewGroup bottom = groupScreen().getView().findViewById(R.id.bottom_layout);
        Button button = (Button) bottom.getChildAt(bottom.getChildCount() - 1);
        View card = holder.itemView;
        // dx and dy move the card's centre onto the button's centre: a button at x 200 and width
        // 100 with a card at left 0 and width 300 gives 200 + 50 - 0 - 150 = 100.
        float dx = button.getX() + button.getWidth() / 2f - card.getLeft() - card.getWidth() / 2f;
        float dy = button.getY() + button.getHeight() / 2f - card.getTop() - card.getHeight() / 2f;
        cb.onChildDraw(new Canvas(), list, holder, 0, 0, ItemTouchHelper.ACTION_STATE_DRAG, true);
        // Read after the drag starts but before the card is over the button, so it shows what the
        // button offers for this row.
        lastLabel = button.getText().toString();
        cb.onChildDraw(new Canvas(), list, holder, dx, dy, ItemTouchHelper.ACTION_STATE_DRAG, true);
        // With the card over it, the button asks to release.
        assertEquals(activity.getString(R.string.release_to_drop), button.getText().toString());
        cb.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        cb.clearView(list, holder);
        settle();
    }

    /**
     * The button label from the last dropOnButton, read by tests after the call.
     */
    private String lastLabel;

    // Auto-export rules: a backup file that can't be opened lets the drop and the ungrouping through
    @Test
    public void withAnUnopenableBackupFileDropsAndUngroupingStillApply() throws Exception {
        // The test document provider gets the temp folder as root and fails to open files;
        // auto-export is then turned on with a tree URI on that provider, so grouping and
        // ungrouping run against a backup file that can't be opened.
        BackupTransferTest.FolderProvider.root = tmp.newFolder();
        BackupTransferTest.FolderProvider.failOpen = true;
        Robolectric.setupContentProvider(BackupTransferTest.FolderProvider.class, "test.documents");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("auto_export", true)
                .putString("auto_backup_uri", DocumentsContract.buildTreeDocumentUri("test.documents", "root").toString())
                .putString("notes_auto_export_filename", "notes.json").commit();
        Note l = add("l");
        add("a");
        start();
        dropOnto(1, 0);
        assertEquals(List.of("l", "a"), titles(db.getGroupNotes(l.getOrder())));
        openGroupRow(0);
        dropOnButton(1);
        // The drop still takes effect: the main screen is back and the group is empty.
        assertTrue(activity.mainFragment.isVisible());
        assertEquals(0, db.getGroupSize(l.getOrder()));
    }

    @Test
    public void theDropButtonTakesAMemberOutOrUngroups() throws Exception {
        Note l = add("l"), a = add("a");
        groupNotes(db, l, a, add("b"), add("c"));
        add("x");
        start();
        openGroupRow(0);
        dropOnButton(2);           // b out
        // For a member the button offers to move it out, and the group screen stays.
        assertEquals(activity.getString(R.string.move_out_of_group), lastLabel);
        assertEquals(List.of("l", "a", "c"), texts(groupScreen().recyclerView, R.id.note_title));
        dropOnButton(0);           // the leader ungroups
        // For the leader the button ungroups: the main list shows every note loose, in the old
        // order, and a is no longer checked.
        assertEquals(activity.getString(R.string.ungroup), lastLabel);
        assertTrue(activity.mainFragment.isVisible());
        assertEquals(List.of("l", "a", "b", "c", "x"), texts(mainList(), R.id.note_title));
        assertEquals(0, db.getGroupSize(l.getOrder()));
        assertFalse(db.getNote(a.getId()).isChecked());
    }

    @Test
    public void ungroupingTheLastMemberReturnsToTheMainList() throws Exception {
        Note l = add("l");
        groupNotes(db, l, add("a"));
        start();
        openGroupRow(0);
        // With only one member besides l, the button ungroups rather than moving a out, and the
        // main list returns.
        dropOnButton(1);
        assertEquals(activity.getString(R.string.ungroup), lastLabel);
        assertTrue(activity.mainFragment.isVisible());
        assertEquals(List.of("l", "a"), texts(mainList(), R.id.note_title));
    }

    @Test
    public void shareSendsTheGroupsNotesAsText() throws Exception {
        Note l = add("l");
        groupNotes(db, l, add("a"));
        add("x");
        start();
        openGroupRow(0);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share_list));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = intentInChooser(chooser);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Each note becomes "title : details" followed by a blank line; x, outside the group, is
        // left out.
        assertEquals("l : l details\n\na : a details\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void deleteRow(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.delete_icon).performClick();
        // Confirms the delete dialog through its positive button.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void deletingInAGroupRemovesTheMemberOrTheWholeGroup() throws Exception {
        Note l = add("l");
        groupNotes(db, l, add("a"), add("b"));
        add("x");
        start();
        openGroupRow(0);
        // b is a member, so it goes alone.
        deleteRow(groupScreen().recyclerView, 2);
        assertEquals(List.of("l", "a"), texts(groupScreen().recyclerView, R.id.note_title));
        // Deleting a, which would leave l alone, takes l too: only x remains on screen and in the
        // database.
        deleteRow(groupScreen().recyclerView, 1);
        assertTrue(activity.mainFragment.isVisible());
        assertEquals(List.of("x"), texts(mainList(), R.id.note_title));
        assertEquals(List.of("x"), titles(db.getAllNotesOrdered()));
    }

    /** Starts on a group of "l" and "a" and taps its member "a", whose detail opens. */
    private void openMemberOfAGroup() {
        groupNotes(db, add("l"), add("a"));
        start();
        openGroupRow(0);
        row(groupScreen().recyclerView, 1).findViewById(R.id.note_container).performClick();
        settle();
    }

    @Test
    public void backFromANoteOpenedInAGroupReturnsToTheGroup() throws Exception {
        openMemberOfAGroup();
        assertEquals("a", ((TextView) activity.findViewById(R.id.detail_title)).getText().toString());
        activity.onBackPressed();
        settle();
        assertTrue(groupScreen().isVisible());
        assertEquals(List.of("l", "a"), texts(groupScreen().recyclerView, R.id.note_title));
        assertEquals(activity.getString(R.string.title_group), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void backFromAboutOpenedOverAGroupLeavesTheTabsWorking() {
        groupNotes(db, add("l"), add("a"));
        start();
        openGroupRow(0);
        // After About opens over the group and back is pressed, the main tab must still switch in.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        settle();
        activity.onBackPressed();
        settle();
        activity.bottomNav.setSelectedItemId(R.id.nav_main);
        settle();
        assertTrue(activity.mainFragment.isVisible());
    }

    @Test
    public void savingANoteEditedFromAGroupReturnsToThatGroup() throws Exception {
        openMemberOfAGroup();
        activity.findViewById(R.id.detail_edit).performClick();
        // The editor is built from the intent the detail started, and the main activity again from
        // the one the editor started, so the group is reached through both intents.
        ActivityNewEditNote editor = Robolectric.buildActivity(ActivityNewEditNote.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) editor.findViewById(R.id.note_description)).setText("a changed");
        editor.findViewById(R.id.done_button).performClick();
        activity = Robolectric.buildActivity(ActivityMain.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(groupScreen().isVisible());
        // The reopened group screen shows the saved details.
        assertEquals(List.of("l details", "a changed"), texts(groupScreen().recyclerView, R.id.note_details));
    }

    /** The group row of the main grid stays the group's first note, whatever leads inside, and a
     *  group row moved in the main grid (as FragmentMain.onMove moves it) takes its members along. */
    @Test
    public void theGroupKeyAndFirstNoteFollowTheGroupRow() {
        Note l = add("l"), a = add("a"), b = add("b"), x = add("x");
        groupNotes(db, l, a, b);
        // a becomes the leader while l stays the first note; the key stays l's order, and hasGroup
        // is true for l only.
        db.updateGroupLeader(a.getId(), l.getId(), l.getOrder());
        assertEquals(a.getId(), db.getGroupLeaderId(l.getOrder()));
        assertEquals(l.getId(), db.getGroupFirstNoteId(l.getOrder()));
        assertTrue(db.hasGroup(l.getId()));
        assertFalse(db.hasGroup(a.getId()));

        // l and x swap orders, and updateGroupOrder rekeys the group to x's old order, so the
        // group follows l's row.
        db.setNoteOrder(l.getId(), x.getOrder());
        db.updateGroupOrder(l.getId(), x.getOrder());
        db.setNoteOrder(x.getId(), l.getOrder());
        assertEquals(List.of("x", "l"), titles(db.getRootNotes()));
        // Members keep their inner order under the new key, and the old key lists nothing.
        assertEquals(List.of("a", "l", "b"), titles(db.getGroupNotes(x.getOrder())));
        assertTrue(db.getGroupNotes(l.getOrder()).isEmpty());
        assertEquals(x.getOrder(), db.getGroupOrderByNote(b.getId()));
        assertEquals(l.getId(), db.getGroupFirstNoteId(x.getOrder()));
        // A note added to the group goes to its end.
        db.addNoteToGroup(x.getOrder(), add("c"));
        assertEquals(List.of("a", "l", "b", "c"), titles(db.getGroupNotes(x.getOrder())));
    }
}
