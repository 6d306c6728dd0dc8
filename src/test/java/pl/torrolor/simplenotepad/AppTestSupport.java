package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pl.torrolor.simplenotepad.activities.ActivityMain;

/**
 * What the app's tests share: stored notes and groups, the main looper, ActivityMain's start, the
 * lists whose rows inflate on another thread, the drag callback, dialogs and choosers.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Stores a note as the editor does and returns it as the database gives it back. */
    static Note addNote(NotesDatabaseHelper db, String title, String details) {
        // Read back by the last id so the returned Note carries the values the database assigned.
        // This relies on no other insert coming in between.
        db.insertNote(new Note(title, details));
        return db.getNote(db.getLastNoteId());
    }

    /** Stores a group as FragmentMain's drops leave it: the leader is a group row (view type 2). */
    static void groupNotes(NotesDatabaseHelper db, Note leader, Note... members) {
        db.setViewType(leader.getId(), 2);
        db.setInGroup(leader.getId(), true);
        db.createGroup(leader, members[0]);
        for (int i = 1; i < members.length; i++) db.addNoteToGroup(leader.getOrder(), members[i]);
        for (Note m : members) db.setInGroup(m.getId(), true);
    }

    /**
     * Every element must be a Note, or the cast throws.
     */
    static List<String> titles(List<?> notes) {
        List<String> titles = new ArrayList<>();
        for (Object n : notes) titles.add(((Note) n).getTitle());
        return titles;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityMain startActivityMain() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** Measures the list 1080 pixels wide and the given height and lays it out, as a screen would. */
    static void layOutList(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout after measure places the rows; measuring alone creates none.
        list.layout(0, 0, 1080, height);
    }

    /**
     * Runs the main looper until work done on other threads (the rows' AsyncLayoutInflater,
     * animation loading) has landed: up to `attempts` times, pausing `pauseMillis` between them.
     */
    static void waitFor(String what, int attempts, long pauseMillis, BooleanSupplier done) {
        for (int i = 0; i < attempts; i++) {
            idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(pauseMillis); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        throw new AssertionError(what);
    }

    /**
     * Fails unless the view, as its activity's own window last laid it out (after the posted
     * banner load), has height and shows whole: no parent and no window edge cuts any of it off.
     */
    static void assertShownWhole(View view) {
        // Drains the looper first so the posted banner load has been laid out.
        idle();
        Rect shown = new Rect();
        assertTrue(view + " is not shown whole",
                view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
    }

    static View row(RecyclerView rv, int position) {
        // Null view holder, and so a NullPointerException, unless the list has been laid out with
        // that row in view.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The callback of the ItemTouchHelper the screen attached to the list. */
    static ItemTouchHelper.Callback dragCallback(RecyclerView rv) throws Exception {
        // ItemTouchHelper keeps its callback in this private field. attachToRecyclerView adds the
        // helper as an item decoration, which is how the loop finds it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        for (int i = 0; i < rv.getItemDecorationCount(); i++)
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper)
                return (ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(i));
        throw new AssertionError("no ItemTouchHelper on the list");
    }

    static int bgPrimary(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so data holds the color value itself, comparable with
        // ContextCompat.getColor.
        theme.resolveAttribute(R.attr.bg_primary, value, true);
        return value.data;
    }

    static AlertDialog latestDialog() {
        // Null if no dialog has been shown; throws if the latest one is not an androidx
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void pressDialogButton(int button) {
        latestDialog().getButton(button).performClick();
        idle();
    }

    static Intent intentInChooser(Intent chooser) {
        // Intent.createChooser puts the wrapped intent under EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
