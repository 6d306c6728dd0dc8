/*
 * Drives ActivityMain as a user would across the tabs tagged "main", "fav" and "search", and the
 * "group" screen, checking both what the rows show and what NotesDatabaseHelper stores. Each test
 * starts from three notes added in setUp, then switches tabs through the bottom navigation and
 * acts on rows found by their shown title. The helpers build on one another: rows waits for bound
 * rows, titles reads them, rowOf pairs the two by index, and star, delete and starShown act on the
 * row rowOf returns. idle runs after each action so the screen has caught up before the next read.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.torrolor.simplenotepad.AppTestSupport.addNote;
import static pl.torrolor.simplenotepad.AppTestSupport.assertShownWhole;
import static pl.torrolor.simplenotepad.AppTestSupport.groupNotes;
import static pl.torrolor.simplenotepad.AppTestSupport.idle;
import static pl.torrolor.simplenotepad.AppTestSupport.layOutList;
import static pl.torrolor.simplenotepad.AppTestSupport.pressDialogButton;
import static pl.torrolor.simplenotepad.AppTestSupport.startActivityMain;
import static pl.torrolor.simplenotepad.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.activities.ActivityMain;

/**
 * The favourites and search tabs, driven from ActivityMain through the bottom navigation
 * and the rows NoteAdapterNew binds.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSearchTest {

    /**
     * Opened on the test application in setUp before any activity starts, so notes and favourites
     * written here are the ones the activity shows.
     */
    private NotesDatabaseHelper db;
    private ActivityMain activity;
    /**
     * Kept so tests can check each note's favourite and deleted state in the database by id.
     */
    private Note apple, banana, cherry;

    @Before
    public void setUp() {
        db = new NotesDatabaseHelper(RuntimeEnvironment.getApplication());
        apple = addNote(db, "apple", "red fruit");
        banana = addNote(db, "banana", "yellow");
        // cherry's details hold "apple", so a search for "apple" finds it by details while apple
        // is found by title.
        cherry = addNote(db, "cherry", "apple pie");
    }

    private void start() {
        activity = startActivityMain();
    }

    private void tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        // Selecting the item runs the activity's tab switch; idle lets the resulting fragment work
        // finish before views are read.
        idle();
    }

    /** The rows of a fragment's list once laid out and their layouts (inflated off the main thread) attached. */
    private List<View> rows(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        List<View> out = new ArrayList<>();
        // Each poll lays the list out again and rebuilds out from scratch. The check holds only
        // when every child row has children of its own, so an empty list passes on the first poll.
        waitFor("rows of " + tag + " not inflated", 100, 20, () -> {
            layOutList(rv, 4000);
            out.clear();
            boolean bound = true;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                out.add(row);
                // A row whose layout is not yet attached has no children, which makes bound false
                // and the poll repeats.
                bound &= ((android.view.ViewGroup) row).getChildCount() > 0;
            }
            return bound;
        });
        return out;
    }

    private List<String> titles(String tag) {
        List<String> out = new ArrayList<>();
        for (View row : rows(tag)) {
            TextView title = row.findViewById(R.id.note_title);
            // Note rows carry note_title; any other row is read as a group row through
            // group_title, so a group with no title set is listed as "".
            out.add(title != null ? title.getText().toString()
                    : ((TextView) row.findViewById(R.id.group_title)).getText().toString());
        }
        return out;
    }

    private View rowOf(String tag, String title) {
        List<View> rows = rows(tag);
        // indexOf gives -1 for a title not shown, which makes get throw; with duplicate titles the
        // first row is used.
        return rows.get(titles(tag).indexOf(title));
    }

    private boolean starShown(String tag, String title) {
        ImageView star = rowOf(tag, title).findViewById(R.id.favorite_icon);
        // True only when the icon's drawable was created from R.drawable.star, read through the
        // Robolectric shadow.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star;
    }

    private void star(String tag, String title) {
        rowOf(tag, title).findViewById(R.id.favorite_icon).performClick();
        idle();
    }

    private void delete(String tag, String title) {
        rowOf(tag, title).findViewById(R.id.delete_icon).performClick();
        idle();
        // Deleting asks for confirmation, and the positive button confirms it.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private void search(String text) {
        ((EditText) activity.getSupportFragmentManager().findFragmentByTag("search").getView()
                .findViewById(R.id.search)).setText(text);
        idle();
    }

    private String toolbarTitle() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private String openedTitle() {
        return ((TextView) activity.findViewById(R.id.detail_title)).getText().toString();
    }

    // Job 1
    @Test
    public void aStarSetOnTheMainListIsListedOnFavouritesAndClearedThereOnMainToo() {
        start();
        star("main", "banana");
        // The star tapped on the main row is written to the database at once.
        assertTrue(db.isFavorite(banana.getId()));
        assertTrue(starShown("main", "banana"));
        assertFalse(starShown("main", "apple"));
        tab(R.id.nav_favorites);
        RecyclerView favourites = activity.favoritesFragment.getView().findViewById(R.id.recycler_view);
        // Waits for exactly one favourite row with its layout attached before checking it is shown
        // in full.
        waitFor("the window laid out no favourite", 100, 20, () -> favourites.getChildCount() == 1
                && ((android.view.ViewGroup) favourites.getChildAt(0)).getChildCount() > 0);
        assertShownWhole(favourites.getChildAt(0));
        assertEquals(List.of("banana"), titles("fav"));
        // Tapping the star again on the favourites tab clears it, and the row leaves that list.
        star("fav", "banana");
        assertFalse(db.isFavorite(banana.getId()));
        assertEquals(List.of(), titles("fav"));
        tab(R.id.nav_main);
        // The main list reflects the change made on the favourites tab.
        assertFalse(starShown("main", "banana"));
    }

    // Job 2
    @Test
    public void theSearchTabListsNotesWhoseTitleOrDetailsHoldTheTextAndOpensThem() {
        start();
        tab(R.id.nav_search);
        // With no text entered the search tab lists nothing, not every note.
        assertEquals(List.of(), titles("search"));
        search("apple");
        // apple matches by title and cherry by details, listed in that order.
        assertEquals(List.of("apple", "cherry"), titles("search"));
        search("yell");
        // Part of a word matches: "yell" is in banana's details "yellow".
        assertEquals(List.of("banana"), titles("search"));
        search("");
        assertEquals(List.of(), titles("search"));
        search("apple");
        // Tapping the result's note_container opens its detail, whose title openedTitle reads.
        rowOf("search", "cherry").findViewById(R.id.note_container).performClick();
        idle();
        assertEquals("cherry", openedTitle());
    }

    // Job 3
    @Test
    public void tabsAreShownAndHiddenNotRecreatedAndBackFromADetailReturnsToItsTab() {
        start();
        // Views are kept so assertSame below can show that switching tabs reuses the fragments'
        // views rather than making new ones.
        View main = activity.getSupportFragmentManager().findFragmentByTag("main").getView();
        View fav = activity.getSupportFragmentManager().findFragmentByTag("fav").getView();
        View search = activity.getSupportFragmentManager().findFragmentByTag("search").getView();
        // Set in the database after start, yet the favourites tab lists apple when selected.
        db.setFavorite(apple.getId());
        tab(R.id.nav_favorites);
        assertEquals("Favourites", toolbarTitle());
        assertTrue(fav.isShown());
        assertFalse(main.isShown());
        tab(R.id.nav_search);
        assertEquals("Search", toolbarTitle());
        assertTrue(search.isShown());
        assertFalse(fav.isShown());
        tab(R.id.nav_main);
        assertEquals("Notes", toolbarTitle());
        assertTrue(main.isShown());
        tab(R.id.nav_favorites);
        assertSame(fav, activity.getSupportFragmentManager().findFragmentByTag("fav").getView());
        assertSame(main, activity.getSupportFragmentManager().findFragmentByTag("main").getView());
        rowOf("fav", "apple").findViewById(R.id.note_container).performClick();
        idle();
        assertEquals("apple", openedTitle());
        assertFalse(fav.isShown());
        // Back from the detail returns to the tab it was opened from, favourites, with its row
        // still listed.
        activity.onBackPressed();
        idle();
        assertEquals("Favourites", toolbarTitle());
        assertTrue(fav.isShown());
        assertEquals(List.of("apple"), titles("fav"));
    }

    // Job 4
    @Test
    public void aNoteDeletedFromFavouritesGoesFromThereTheDatabaseAndTheMainList() {
        // Set before start so the favourites tab has both notes when first shown.
        db.setFavorite(banana.getId());
        db.setFavorite(cherry.getId());
        start();
        tab(R.id.nav_favorites);
        delete("fav", "cherry");
        assertEquals(List.of("banana"), titles("fav"));
        // A deleted note still comes back from getNote, with a null title, as asserted here.
        assertNull(db.getNote(cherry.getId()).getTitle());
        tab(R.id.nav_main);
        assertEquals(List.of("apple", "banana"), titles("main"));
    }

    // Rules: the star on the search and group lists, both ways; the favourites tab follows each toggle
    @Test
    public void starsToggleBothWaysOnTheSearchAndGroupListsAndFavouritesFollow() {
        // apple and banana share a group, so the main list shows a group row in their place,
        // reached below by its empty title.
        groupNotes(db, apple, banana);
        start();
        tab(R.id.nav_search);
        // "e" matches all three: apple and cherry by title, banana by "yellow".
        search("e");
        star("search", "cherry");
        assertTrue(starShown("search", "cherry"));
        assertEquals(List.of("cherry"), AppTestSupport.titles(db.getFavoriteNotes()));
        // apple is starred and cherry unstarred, leaving apple as the only favourite.
        star("search", "apple");
        star("search", "cherry");
        assertFalse(starShown("search", "cherry"));
        assertFalse(db.isFavorite(cherry.getId()));
        tab(R.id.nav_favorites);
        assertEquals(List.of("apple"), titles("fav"));
        tab(R.id.nav_main);
        assertFalse(starShown("main", "cherry"));
        rowOf("main", "").findViewById(R.id.group_container).performClick();
        idle();
        assertEquals("Group", toolbarTitle());
        assertEquals(List.of("apple", "banana"), titles("group"));
        // Inside the group screen banana ends starred and apple, starred earlier from search, ends
        // cleared.
        star("group", "banana");
        star("group", "apple");
        assertTrue(starShown("group", "banana"));
        assertEquals(List.of("banana"), AppTestSupport.titles(db.getFavoriteNotes()));
        activity.onBackPressed();
        idle();
        assertEquals("Notes", toolbarTitle());
        tab(R.id.nav_favorites);
        assertEquals(List.of("banana"), titles("fav"));
    }

    // Rules: a group's first note deleted from search takes its group; a member goes alone
    @Test
    public void deletingFromSearchTakesAGroupWithItsFirstNoteOnly() {
        // date makes a second pair, so two groups exist: apple with banana and cherry with date.
        Note date = addNote(db, "date", "dry");
        groupNotes(db, apple, banana);
        groupNotes(db, cherry, date);
        start();
        tab(R.id.nav_search);
        // All four match "a", cherry only through its details "apple pie".
        search("a");
        assertEquals(List.of("apple", "banana", "cherry", "date"), titles("search"));
        // date is not its group's first note, so only it goes.
        delete("search", "date");
        assertEquals(List.of("apple", "banana", "cherry"), titles("search"));
        // apple is its group's first note, so banana goes with it.
        delete("search", "apple");
        assertEquals(List.of("cherry"), titles("search"));
        for (Note gone : new Note[]{apple, banana, date}) assertNull(db.getNote(gone.getId()).getTitle());
        assertEquals("cherry", db.getNote(cherry.getId()).getTitle());
        tab(R.id.nav_main);
        // Only one row is left on the main list.
        assertEquals(1, rows("main").size());
    }

    // Rules: after the favourites tab refreshed the main list, the main fragment works on the new list
    @Test
    public void theMainListRefreshedFromFavouritesShowsItsEmptyImageOnceAllAreDeleted() {
        for (Note n : new Note[]{apple, banana, cherry}) db.setFavorite(n.getId());
        // A controller is kept, unlike start(), so the activity can be paused and resumed below.
        org.robolectric.android.controller.ActivityController<ActivityMain> controller =
                Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        tab(R.id.nav_favorites);
        // Every note is deleted from the favourites tab while the main tab is hidden.
        for (String title : new String[]{"apple", "banana", "cherry"}) delete("fav", title);
        assertEquals(List.of(), AppTestSupport.titles(db.getAllNotesOrdered()));
        tab(R.id.nav_main);
        // After a pause and resume the main screen, now without notes, must show its empty image.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_image).getVisibility());
    }
}
