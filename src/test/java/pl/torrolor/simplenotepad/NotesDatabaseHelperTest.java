package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pl.torrolor.simplenotepad.AppTestSupport.addNote;
import static pl.torrolor.simplenotepad.AppTestSupport.groupNotes;
import static pl.torrolor.simplenotepad.AppTestSupport.titles;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The database rules the notes, favourites, search and group jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesDatabaseHelperTest {

    private NotesDatabaseHelper db;

    @Before
    public void setUp() {
        db = new NotesDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private Note add(String title) {
        return addNote(db, title, title + " details");
    }

    /**
     * Each column is listed as "name type" in table order, so comparing two lists checks names,
     * declared types and column order together. In table_info rows, index 1 is the name and 2 the
     * declared type.
     */
    private static List<String> columns(SQLiteDatabase sqlite, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = sqlite.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) names.add(c.getString(1) + " " + c.getString(2));
        }
        return names;
    }

    @Test
    public void upgradesFromVersionsOneAndTwoGiveTheColumnsOfACreate() {
        // A null path gives an in-memory SQLite database, so each schema here starts empty and is
        // thrown away afterwards.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        db.onCreate(fresh);
        SQLiteDatabase fromV1 = SQLiteDatabase.create(null);
        // This is a version-1 table with one existing row, used to check both the upgraded columns
        // and the values the upgrade gives old rows.
        fromV1.execSQL("CREATE TABLE notes(id INTEGER PRIMARY KEY,note_order INT,title TEXT,details TEXT,fav INT);");
        fromV1.execSQL("INSERT INTO notes VALUES (1, 1, 'old', 'kept', 0)");
        db.onUpgrade(fromV1, 1, 3);
        SQLiteDatabase fromV2 = SQLiteDatabase.create(null);
        fromV2.execSQL("CREATE TABLE notes(id INTEGER PRIMARY KEY,note_order INT,title TEXT,details TEXT,fav INT,"
                + "view_type INTEGER,is_in_group BOOLEAN DEFAULT 0 NOT NULL CHECK (is_in_group IN (0, 1)),group_title TEXT);");
        fromV2.execSQL("CREATE TABLE notes_groups(id INTEGER PRIMARY KEY,first_in_group_note_id INT,next_note_id INT,"
                + "next_note_id_order INT,external_note_order INT,group_title TEXT,first_first_note_id INT);");
        db.onUpgrade(fromV2, 2, 3);
        for (String table : new String[]{"notes", "notes_groups"}) {
            assertEquals(columns(fresh, table), columns(fromV1, table));
            assertEquals(columns(fresh, table), columns(fromV2, table));
        }
        // After the upgrade from version 1, the old row reads view_type 1, is_in_group 0 and an
        // empty creation_date.
        try (Cursor c = fromV1.rawQuery("SELECT view_type, is_in_group, creation_date FROM notes", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals(0, c.getInt(1));
            assertEquals("", c.getString(2));
        }
    }

    @Test
    public void insertSetsOrderToIdAndStampsDates() {
        Note first = add("a");
        Note second = add("b");
        // Each new note's order equals its id, and getLastNoteOrder returns the newest note's
        // order.
        assertEquals(first.getId(), first.getOrder());
        assertEquals(second.getId(), second.getOrder());
        assertEquals(second.getId(), db.getLastNoteOrder());
        // Dates are stored as text shaped like two digits, dash, two digits, dash, four-digit
        // year, then a two-digit time; a new note's creation and last-edit stamps are equal, and
        // its priority is 1.
        assertTrue(first.getCreated().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(first.getCreated(), first.getModified());
        assertEquals(1, first.getPriority());
    }

    @Test
    public void deleteRemovesByOrderAndFavouritesAndSearchFilter() {
        Note a = add("apple");
        Note b = add("banana");
        db.setFavorite(b.getId());
        assertTrue(db.isFavorite(b.getId()));
        assertFalse(db.isFavorite(a.getId()));
        assertEquals(1, db.getFavoriteNotes().size());
        // Search matches substrings of titles ("anan") and of details ("apple details"), while an
        // empty query returns no notes at all.
        assertEquals("banana", ((Note) db.searchNotes("anan").get(0)).getTitle());
        assertEquals(1, db.searchNotes("apple details").size());
        assertEquals(0, db.searchNotes("").size());
        db.deleteNote(a.getId());
        assertEquals(1, db.getRootNotes().size());
        // A deleted note's order no longer resolves: getNoteIdByOrder returns -1.
        assertEquals(-1, db.getNoteIdByOrder(a.getOrder()));
    }

    @Test
    public void groupsListLeaderFirstThenMembersInOrder() {
        Note leader = add("leader");
        Note m1 = add("m1");
        Note m2 = add("m2");
        Note other = add("other");
        groupNotes(db, leader, m1);
        db.addNoteToGroup(leader.getOrder(), m2);
        db.setInGroup(m2.getId(), true);

        // getGroupSize counts the leader and both members (3), while countGroupNotes counts the
        // members only (2).
        assertEquals(3, db.getGroupSize(leader.getOrder()));
        assertEquals(2, db.countGroupNotes(leader.getOrder()));
        List<Note> members = db.getGroupNotes(leader.getOrder());
        assertEquals(List.of("leader", "m1", "m2"), titles(members));
        // Members are left out of the root list, and the leader's root entry reports priority 2,
        // where a plain note reports 1. getVisibleNotes puts each group's members right after
        // their leader.
        List<Note> root = db.getRootNotes();
        assertEquals(List.of("leader", "other"), titles(root));
        assertEquals(2, root.get(0).getPriority());
        assertEquals(List.of("leader", "m1", "m2", "other"), titles(db.getVisibleNotes()));
        assertEquals(leader.getId(), db.getGroupLeader(leader.getOrder()).getId());
        assertEquals(leader.getOrder(), db.getGroupOrderByNote(m2.getId()));

        db.setGroupTitle(leader.getOrder(), "Shopping");
        assertEquals("Shopping", db.getGroupTitle(leader.getOrder()));
        assertEquals("Shopping", db.getNoteGroupTitle(leader.getOrder()));
    }

    @Test
    public void reorderingAndLeaderChangesRewriteTheLinks() {
        Note leader = add("leader");
        Note m1 = add("m1");
        Note m2 = add("m2");
        groupNotes(db, leader, m1);
        db.addNoteToGroup(leader.getOrder(), m2);
        // swap the two members
        db.setNextNoteId(m2.getId(), leader.getOrder(), 0);
        db.setNextNoteId(m1.getId(), leader.getOrder(), 1);
        assertEquals(List.of("leader", "m2", "m1"), titles(db.getGroupNotes(leader.getOrder())));
        // m2 becomes the leader, the old leader takes its link row
        db.updateGroupLeader(m2.getId(), leader.getId(), leader.getOrder());
        assertEquals(m2.getId(), db.getGroupLeaderId(leader.getOrder()));
        assertEquals(List.of("m2", "leader", "m1"), titles(db.getGroupNotes(leader.getOrder())));
    }

    @Test
    public void removingLinksAndGroups() {
        Note leader = add("leader");
        Note m1 = add("m1");
        Note m2 = add("m2");
        groupNotes(db, leader, m1);
        db.addNoteToGroup(leader.getOrder(), m2);
        // deleteGroupLink reports true only when a link was removed, so a second call for the same
        // link returns false.
        assertTrue(db.deleteGroupLink(m1.getId(), leader.getOrder()));
        assertFalse(db.deleteGroupLink(m1.getId(), leader.getOrder()));
        assertFalse(db.groupLinkExists(m1.getId(), leader.getOrder()));
        assertEquals(List.of("leader", "m2"), titles(db.getGroupNotes(leader.getOrder())));
        // deleteGroup likewise returns true once; afterwards the group has size 0 and no notes,
        // and a repeat delete returns false.
        assertTrue(db.deleteGroup(leader.getOrder()));
        assertEquals(0, db.getGroupSize(leader.getOrder()));
        assertTrue(db.getGroupNotes(leader.getOrder()).isEmpty());
        assertFalse(db.deleteGroup(leader.getOrder()));
    }
}
