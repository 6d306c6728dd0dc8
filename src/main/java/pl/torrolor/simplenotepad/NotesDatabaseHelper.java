/*
 * Keeps notes and note groups in a SQLite database through SQLiteOpenHelper, with a notes table
 * for the notes and a notes_groups table that links notes together. Each notes_groups row ties one
 * member note (next_note_id) to a leader note (first_in_group_note_id), and most group lookups
 * find a group by external_note_order, which holds the leader's note_order when the group is
 * created. Read methods build SQL strings, walk a Cursor and map rows into Note objects, while
 * write methods use ContentValues or execSQL. Several methods chain into others: addNoteToGroup
 * uses getGroupLeader and getLastNextOrder, and updateGroupLeader uses getGroupId, countGroupNotes
 * and getGroupIdAtOffset. Many single-value lookups return -1 or "" when no row matches.
 */
package pl.torrolor.simplenotepad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NotesDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Schema version handed to SQLiteOpenHelper: a new database runs onCreate, and a stored
     * database with a lower version runs onUpgrade with that version as oldVersion. Raising it
     * needs a matching step in both onCreate and onUpgrade, so that new and upgraded databases end
     * up with the same columns in the same order.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Name of the database the helper opens; a different name would open a separate database
     * rather than rename the stored one.
     */
    private static final String DATABASE_NAME = "contactsManager";

    /**
     * Held so that stored date strings can be passed with a Context to Util.formatDateForDisplay.
     */
    private final Context context;

    public NotesDatabaseHelper(Context context) {
        // The null cursor factory makes the helper use the default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    /**
     * Builds a new database by running the three schema steps in order. The order matters:
     * addVersion2 and addVersion3 ALTER the notes table that addVersion1 creates, and the
     * positional column reads in getNote and the list methods depend on the columns being appended
     * in this order.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        addVersion1(db);
        addVersion2(db);
        addVersion3(db);
    }

    /**
     * Appends creation_date and last_edition_date to notes as positions 8 and 9. Both default to
     * '', so rows that already exist read back as an empty string rather than NULL.
     */
    private void addVersion3(SQLiteDatabase db) {
        String COL_CREATION = "creation_date";
        String CREATE_CREATION_DATE_QUERY = "ALTER TABLE notes ADD COLUMN " + COL_CREATION + " TEXT DEFAULT '';";
        db.execSQL(CREATE_CREATION_DATE_QUERY);

        String COL_LAST_EDIT = "last_edition_date";

        String CREATE_LAST_EDIT_DATE_QUERY = "ALTER TABLE notes ADD COLUMN " + COL_LAST_EDIT + " TEXT DEFAULT '';";
        db.execSQL(CREATE_LAST_EDIT_DATE_QUERY);


    }

    /**
     * Appends view_type, is_in_group and group_title to notes as positions 5, 6 and 7, then
     * creates notes_groups. is_in_group is declared BOOLEAN with a CHECK, so any value other than
     * 0 or 1 makes the write fail.
     */
    private void addVersion2(SQLiteDatabase db) {
        String TABLE_NOTES = "notes";
        String COL_VIEW_TYPE = "view_type";
        String CREATE_VIEW_TYPE_QUERY = "ALTER TABLE " + TABLE_NOTES + " ADD COLUMN " + COL_VIEW_TYPE + " INTEGER;";
        db.execSQL(CREATE_VIEW_TYPE_QUERY);

        // view_type has no DEFAULT, so each existing row is set to 1 here; otherwise those rows
        // would hold NULL.
        String UPDATE_VIEW_TYPE_QUERY = "UPDATE " + TABLE_NOTES + " SET " + COL_VIEW_TYPE + " = 1;";
        db.execSQL(UPDATE_VIEW_TYPE_QUERY);

        String COL_IS_IN_GROUP = "is_in_group";
        String CREATE_IS_IN_GROUP_QUERY = "ALTER TABLE " + TABLE_NOTES + " ADD COLUMN " + COL_IS_IN_GROUP + " BOOLEAN DEFAULT 0 NOT NULL CHECK (" + COL_IS_IN_GROUP + " IN (0, 1));";
        db.execSQL(CREATE_IS_IN_GROUP_QUERY);

        String COL_GROUP_TITLE = "group_title";
        String CREATE_GROUP_TITLE_QUERY = "ALTER TABLE " + TABLE_NOTES + " ADD COLUMN " + COL_GROUP_TITLE + " TEXT;";
        db.execSQL(CREATE_GROUP_TITLE_QUERY);

        // Gives every existing row the same value the DEFAULT 0 already provides.
        String UPDATE_IS_IN_GROUP = "UPDATE " + TABLE_NOTES + " SET " + COL_IS_IN_GROUP + " = 0;";
        db.execSQL(UPDATE_IS_IN_GROUP);

        // In each link row, next_note_id_order is a running count of members within the group,
        // filled by createGroup and addNoteToGroup. first_first_note_id also holds the leader id,
        // and it is the column matched by hasGroup, getGroupOrderByFirst and updateGroupOrder;
        // updateGroupLeader rewrites first_in_group_note_id but leaves first_first_note_id as it
        // was.
        String CREATE_GROUPS_TABLE = "CREATE TABLE " + "notes_groups" + "("
                + "id" + " INTEGER PRIMARY KEY,"
                + "first_in_group_note_id" + " INT,"
                + "next_note_id" + " INT,"
                + "next_note_id_order" + " INT,"
                + "external_note_order" + " INT,"
                + "group_title" + " TEXT,"
                + "first_first_note_id" + " INT" + ");";
        db.execSQL(CREATE_GROUPS_TABLE);
    }

    /**
     * id is INTEGER PRIMARY KEY, so it is SQLite's rowid; db.insert returns that value, and
     * insertNote depends on this to copy a new note's id into note_order.
     */
    private void addVersion1(SQLiteDatabase db) {
        String TABLE_NOTES = "notes";

        String KEY_ID = "id";
        String KEY_NOTE_ORDER = "note_order";
        String KEY_NOTE_TITLE = "title";
        String KEY_NOTE_DETAILS = "details";
        String KEY_NOTE_FAV = "fav";
        String CREATE_NOTES_TABLE = "CREATE TABLE " + TABLE_NOTES + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NOTE_ORDER + " INT,"
                + KEY_NOTE_TITLE + " TEXT,"
                + KEY_NOTE_DETAILS + " TEXT,"
                + KEY_NOTE_FAV + " INT);";
        db.execSQL(CREATE_NOTES_TABLE);
    }

    /**
     * Runs each missing step cumulatively: a version-1 database runs both blocks, a version-2
     * database only the second. The statements repeat those in addVersion2 and addVersion3, so an
     * edit to one must be mirrored in the other.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrade from v1 to v2
        if (oldVersion < 2) {
            String TABLE_NOTES = "notes";
            String COL_VIEW_TYPE = "view_type";
            String CREATE_VIEW_TYPE_QUERY = "ALTER TABLE " + TABLE_NOTES + " ADD COLUMN " + COL_VIEW_TYPE + " INTEGER;";
            sqLiteDatabase.execSQL(CREATE_VIEW_TYPE_QUERY);

            String UPDATE_VIEW_TYPE_QUERY = "UPDATE " + TABLE_NOTES + " SET " + COL_VIEW_TYPE + " = 1;";
            sqLiteDatabase.execSQL(UPDATE_VIEW_TYPE_QUERY);

            String COL_IS_IN_GROUP = "is_in_group";
            String CREATE_IS_IN_GROUP_QUERY = "ALTER TABLE " + TABLE_NOTES + " ADD COLUMN " + COL_IS_IN_GROUP + " BOOLEAN DEFAULT 0 NOT NULL CHECK (" + COL_IS_IN_GROUP + " IN (0, 1));";
            sqLiteDatabase.execSQL(CREATE_IS_IN_GROUP_QUERY);

            String COL_GROUP_TITLE = "group_title";
            String CREATE_GROUP_TITLE_QUERY = "ALTER TABLE " + TABLE_NOTES + " ADD COLUMN " + COL_GROUP_TITLE + " TEXT;";
            sqLiteDatabase.execSQL(CREATE_GROUP_TITLE_QUERY);

            String UPDATE_IS_IN_GROUP = "UPDATE " + TABLE_NOTES + " SET " + COL_IS_IN_GROUP + " = 0;";
            sqLiteDatabase.execSQL(UPDATE_IS_IN_GROUP);

            String CREATE_GROUPS_TABLE = "CREATE TABLE " + "notes_groups" + "("
                    + "id" + " INTEGER PRIMARY KEY,"
                    + "first_in_group_note_id" + " INT,"
                    + "next_note_id" + " INT,"
                    + "next_note_id_order" + " INT,"
                    + "external_note_order" + " INT,"
                    + "group_title" + " TEXT,"
                    + "first_first_note_id" + " INT" + ");";
            sqLiteDatabase.execSQL(CREATE_GROUPS_TABLE);
        }

        // Upgrade from v2 to v3
        if (oldVersion < 3) {
            // Add creation_date
            String COL_CREATION = "creation_date";
            String CREATE_CREATION_DATE_QUERY = "ALTER TABLE notes ADD COLUMN " + COL_CREATION + " TEXT DEFAULT '';";
            sqLiteDatabase.execSQL(CREATE_CREATION_DATE_QUERY);

            // Add last_edition_date
            String COL_LAST_EDIT = "last_edition_date";
            String CREATE_LAST_EDIT_DATE_QUERY = "ALTER TABLE notes ADD COLUMN " + COL_LAST_EDIT + " TEXT DEFAULT '';";
            sqLiteDatabase.execSQL(CREATE_LAST_EDIT_DATE_QUERY);
        }
    }

    /**
     * Works in two steps: getGroupId turns the group's external_note_order into the id of one of
     * its link rows, then this reads that row's leader id. If getGroupId finds nothing it returns
     * -1, the query then filters on id = -1, and the result stays -1.
     */
    public int getGroupLeaderId(int orderInList) {

        String selectQuery = "SELECT " + "first_in_group_note_id" + " FROM " + "notes_groups" + " WHERE " + "id" + " = " + getGroupId(orderInList);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        int groupFirstNoteId = -1;
        // The do/while keeps the value from the last row; filtering on the primary key yields at
        // most one row here.
        if (c.moveToFirst()) {
            do {
                groupFirstNoteId = c.getInt(c.getColumnIndexOrThrow("first_in_group_note_id"));
            } while (c.moveToNext());
        }
        c.close();
        return groupFirstNoteId;
    }


    /**
     * Reads the group_title copy stored on the notes row at this note_order, the copy that
     * setGroupTitle writes. ORDER BY id LIMIT 1 picks the lowest id when several notes share an
     * order. No match gives ""; a matching row whose group_title is NULL gives null.
     */
    public String getNoteGroupTitle(int orderInList) {

        String selectQuery = "SELECT " + "group_title" + " FROM notes WHERE " + "note_order" + " = " + orderInList + " ORDER BY " + "id" + " LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        String groupTitle = "";
        if (c.moveToFirst()) {
            do {
                groupTitle = c.getString(c.getColumnIndexOrThrow("group_title"));
            } while (c.moveToNext());
        }
        c.close();
        return groupTitle;
    }

    /**
     * Counts the notes with this id and fav = 1. The id is written as a quoted literal, and SQLite
     * applies the INTEGER column's affinity to it, so '5' still matches id 5. The ORDER BY does
     * not change the count.
     */
    public boolean isFavorite(Integer noteId) {
        String countQuery = "Select * from notes where id =" + "'" + noteId + "'"
                + " AND " + "fav" + " = " + 1 + "  ORDER BY note_order ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        if (rowCount > 0) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Reads the group_title copy stored in notes_groups. createGroup and addNoteToGroup leave this
     * column empty, so it reads null until setGroupTitle runs, and "" when the group has no rows.
     */
    public String getGroupTitle(int orderInList) {

        String selectQuery = "SELECT " + "group_title" + " FROM notes_groups WHERE " + "external_note_order" + " = " + orderInList + " ORDER BY " + "id" + " LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        String groupTitle = "";
        if (c.moveToFirst()) {
            do {
                groupTitle = c.getString(c.getColumnIndexOrThrow("group_title"));
            } while (c.moveToNext());
        }
        c.close();
        return groupTitle;
    }

    /**
     * Maps a list position to a note id, or -1 if none. If several notes share the order, the loop
     * keeps the id of the last row returned, and because the ORDER BY is on the column being
     * filtered, the query does not fix which row is last.
     */
    public int getNoteIdByOrder(int orderId) {

        String selectQuery = "SELECT " + "id" + " FROM notes"
                + " WHERE " + "note_order" + " = " + orderId + " ORDER BY " + "note_order" + " ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int result = -1;
        if (c.moveToFirst()) {
            do {
                result = c.getInt(c.getColumnIndexOrThrow("id"));
            } while (c.moveToNext());
        }
        c.close();
        return result;
    }

    public int getLastNoteId() {
        // On an empty table MAX returns NULL, no id equals NULL, the cursor is empty and -1 is
        // returned.
        String selectQuery = "SELECT " + "id" + " FROM notes WHERE " + "id" + " = (SELECT MAX(" + "id" + ") FROM notes)";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        int result = -1;

        if (c.moveToFirst()) {
            do {
                result = c.getInt(c.getColumnIndexOrThrow("id"));

            } while (c.moveToNext());
        }
        c.close();
        return result;
    }

    /**
     * Reads the raw stored timestamp and passes it through Util.formatDateForDisplay. A note missing
     * from the table passes "" instead.
     */
    public String getLastEditionDate(int noteId) {
        String selectQuery = "SELECT last_edition_date FROM notes WHERE id = " + noteId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        String date = "";
        if (c.moveToFirst()) {
            do {
                date = c.getString(c.getColumnIndexOrThrow("last_edition_date"));
            } while (c.moveToNext());
        }
        c.close();

        return Util.formatDateForDisplay(this.context, date);
    }


    /**
     * Returns next_note_id_order from the group's newest link row (highest id), or -1 when the
     * group has none. addNoteToGroup adds 1 to it: if the newest link holds 2 the new link gets 3,
     * and in an empty group it gets -1 + 1 = 0.
     */
    public int getLastNextOrder(int externalNoteOrder) {

        String selectQuery = "SELECT * FROM notes_groups WHERE " + "external_note_order" + " = " + externalNoteOrder + " ORDER BY " + "id" + " DESC LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int groupNextOrderId = -1;
        if (c.moveToFirst()) {
            do {
                groupNextOrderId = c.getInt(c.getColumnIndexOrThrow("next_note_id_order"));
            } while (c.moveToNext());
        }
        c.close();
        return groupNextOrderId;
    }


    /**
     * Counts the link rows only, so a leader with two members gives 2; getGroupSize adds the
     * leader and gives 3.
     */
    public int countGroupNotes(int id) {
        String countQuery = "Select * from notes_groups where " + "external_note_order" + " = " +
                id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }


    /**
     * Highest note_order in the table, or -1 when there are no notes.
     */
    public int getLastNoteOrder() {
        String selectQuery = "SELECT " + "note_order" + " FROM " + "notes" + " ORDER BY " + "note_order" + " DESC LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int noteOrder = -1;
        if (c.moveToFirst()) {
            do {
                noteOrder = c.getInt(c.getColumnIndexOrThrow("note_order"));
            } while (c.moveToNext());
        }
        c.close();
        return noteOrder;
    }


    /**
     * Reads columns by position, in the order the schema steps append them: 0 id, 1 note_order, 2
     * title, 3 details, 5 view_type into priority, 6 is_in_group into checked, 7 group_title into
     * tags. Adding or reordering columns shifts these indexes. id and note_order are read as
     * strings and parsed, so a NULL note_order would throw NumberFormatException. An id with no
     * row returns a new, unfilled Note rather than null.
     */
    public Note getNote(int nId) {
        Note contact = new Note();
        String selectQuery = "SELECT * FROM " + "notes"
                + " WHERE " + "id" + " = " + nId;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                contact.setId(Integer.parseInt(c.getString(0)));
                contact.setOrder(Integer.parseInt(c.getString(1)));
                contact.setTitle(c.getString(2));
                contact.setDetails(c.getString(3));
                contact.setFav(c.getInt(c.getColumnIndexOrThrow("fav")));
                contact.setPriority(c.getInt(5));
                int isInGroup = c.getInt(6);
                contact.setChecked(isInGroup != 0);
                contact.setTags(c.getString(7));
                contact.setCreated(c.getString(c.getColumnIndexOrThrow("creation_date")));
                contact.setModified(c.getString(c.getColumnIndexOrThrow("last_edition_date")));
            } while (c.moveToNext());
        }
        c.close();
        return contact;
    }


    /**
     * count(*) always yields exactly one row, so the -1 start value is always replaced.
     */
    public int getGroupSize(int id) {
        String selectQuery = "SELECT count(*) AS count FROM " + "notes_groups"
                + " WHERE " + "external_note_order" + " = " + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        int result = -1;
        if (c.moveToFirst()) {
            do {
                result = c.getInt(c.getColumnIndexOrThrow("count"));
            } while (c.moveToNext());
        }
        c.close();
        // the group leader is not a row of its own, so it is counted on top
        if (result > 0) {
            // A group with no links stays at 0 rather than 1; two links give 3.
            result++;
        }
        return result;
    }


    /**
     * The argument is matched against first_first_note_id, which createGroup and addNoteToGroup
     * fill with the leader's note id. Returns that group's external_note_order, or -1.
     */
    public int getGroupOrderByFirst(int position) {

        String selectQuery = "SELECT " + "external_note_order" + " FROM " + "notes_groups" + " WHERE " + "first_first_note_id" + " = " + position
                + " LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int groupId = -1;
        if (c.moveToFirst()) {
            do {
                groupId = c.getInt(c.getColumnIndexOrThrow("external_note_order"));
            } while (c.moveToNext());
        }
        c.close();
        return groupId;
    }

    /**
     * Matches the value against both the member and the leader column, so it finds the group for
     * either role. LIMIT 1 without ORDER BY leaves open which group is returned when a note is
     * linked in more than one.
     */
    public int getGroupOrderByNote(int position) {

        String selectQuery = "SELECT " + "external_note_order" + " FROM " + "notes_groups" + " WHERE " + "next_note_id" + " = " + position
                + " OR " + "first_in_group_note_id" + " = " + position
                + " LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int groupId = -1;
        if (c.moveToFirst()) {
            do {
                groupId = c.getInt(c.getColumnIndexOrThrow("external_note_order"));
            } while (c.moveToNext());
        }
        c.close();
        return groupId;
    }


    /**
     * Lists notes with fav = 1 in note_order. Priority is set to 1 whatever view_type holds, and
     * checked and tags are left unset.
     */
    public List getFavoriteNotes() {
        List favNotesList = new ArrayList();
        String selectQuery = "SELECT  * FROM " + "notes" + " WHERE " + "fav" + " =1 ORDER BY " + "note_order" + " ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Note contact = new Note();
                contact.setId(Integer.parseInt(c.getString(0)));
                contact.setOrder(Integer.parseInt(c.getString(1)));
                contact.setTitle(c.getString(2));
                contact.setDetails(c.getString(3));
                contact.setFav(c.getInt(4));
                contact.setPriority(1);
                contact.setCreated(c.getString(c.getColumnIndexOrThrow("creation_date")));
                contact.setModified(c.getString(c.getColumnIndexOrThrow("last_edition_date")));

                favNotesList.add(contact);
            } while (c.moveToNext());
        }
        c.close();
        return favNotesList;
    }


    /**
     * The pattern is bound as an argument, so quotes in the search text do not alter the SQL, but
     * any % or _ the text contains still act as LIKE wildcards. SQLite's LIKE ignores case for
     * ASCII letters by default. An empty query returns an empty list without touching the
     * database; a null query throws at query.length().
     */
    public List searchNotes(String query) {
        List foundNotesList = new ArrayList();
        if (query.length() > 0) {
            String selectQuery = "SELECT * FROM notes WHERE title like ? OR details like ? ORDER BY note_order ASC";
            String pattern = "%" + query + "%";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor c = db.rawQuery(selectQuery, new String[]{pattern, pattern});

            if (c.moveToFirst()) {
                do {
                    Note contact = new Note();
                    contact.setId(Integer.parseInt(c.getString(0)));
                    contact.setOrder(Integer.parseInt(c.getString(1)));
                    contact.setTitle(c.getString(2));
                    contact.setDetails(c.getString(3));
                    contact.setFav(c.getInt(4));
                    contact.setPriority(1);
                    contact.setCreated(c.getString(c.getColumnIndexOrThrow("creation_date")));
                    contact.setModified(c.getString(c.getColumnIndexOrThrow("last_edition_date")));

                    foundNotesList.add(contact);
                } while (c.moveToNext());
            }
            c.close();
            return foundNotesList;
        }
        return new ArrayList();
    }


    /**
     * Leader id taken from the group's lowest-id link row, or -1 when the group has no rows.
     */
    public int getGroupFirstNoteId(int position) {

        String selectQuery = "SELECT " + "first_first_note_id" + " FROM notes_groups WHERE " + "external_note_order" + " = " + position +
                " ORDER BY " + "id" + " LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int groupId = -1;
        if (c.moveToFirst()) {
            do {
                groupId = c.getInt(c.getColumnIndexOrThrow("first_first_note_id"));
            } while (c.moveToNext());
        }
        c.close();
        return groupId;
    }


    /**
     * Writes a new note in two steps. The insert returns the new rowid, which is the id, and the
     * same values plus note_order = id are then written to that row, so a note given id 12 also
     * gets note_order 12. Both date columns get the current timestamp. If the insert fails it
     * returns -1 and the update targets id -1.
     */
    public void insertNote(Note note) {
        String TABLE_NOTES = "notes";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", note.getTitle());
        values.put("details", note.getDetails());
        values.put("fav", note.getFav());
        // A Note with priority 0 is stored as view_type 1, the value the list queries treat as a
        // grouped member or an ordinary note.
        values.put("view_type", note.getPriority() == 0 ? 1 : note.getPriority());
        // The Boolean is bound as 1 or 0, which passes the column's CHECK.
        values.put("is_in_group", note.isChecked());
        values.put("creation_date", Util.getCurrentTimestamp());
        values.put("last_edition_date", Util.getCurrentTimestamp());
        long lastIdinserted = db.insert(TABLE_NOTES, null, values);


        values.put("note_order", lastIdinserted);

        db.update(TABLE_NOTES, values, "id" + " = ? ", new String[]{Long.toString(lastIdinserted)});
    }


    /**
     * groupId is used as the group's external_note_order for both getGroupLeader and
     * getLastNextOrder. The new link row copies the leader's id into both leader columns and the
     * leader's order into external_note_order, and numbers itself one past the newest link: a
     * group at order 4 whose newest link holds 2 gets a row with 3.
     */
    public void addNoteToGroup(int groupId, Note note) {
        SQLiteDatabase db = this.getWritableDatabase();
        Note firstNote = getGroupLeader(groupId);
        ContentValues values2 = new ContentValues();

        values2.put("first_in_group_note_id", firstNote.getId());
        values2.put("next_note_id", note.getId());
        values2.put("external_note_order", firstNote.getOrder());
        values2.put("first_first_note_id", firstNote.getId());
        values2.put("next_note_id_order", this.getLastNextOrder(groupId) + 1);

        long lastIdinserted = db.insert("notes_groups", null, values2);

        db.update("notes_groups", values2, "id" + " = ? ", new String[]{Long.toString(lastIdinserted)});
    }


    /**
     * Unlike insertNote, this keeps the note's own id, order and dates, so the note comes back at
     * the position stored in the Note. If that id already exists the insert fails and db.insert
     * returns -1 without throwing. No notes_groups rows are recreated.
     */
    public void restoreNote(Note note) {
        String TABLE_NOTES = "notes";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", note.getId());
        values.put("note_order", note.getOrder());
        values.put("title", note.getTitle());
        values.put("details", note.getDetails());
        values.put("fav", note.getFav());
        values.put("view_type", note.getPriority() == 0 ? 1 : note.getPriority());
        values.put("is_in_group", note.isChecked());
        values.put("creation_date", note.getCreated());
        values.put("last_edition_date", note.getModified());
        db.insert(TABLE_NOTES, null, values);
    }


    /**
     * Id of one link row in the group; LIMIT 1 without ORDER BY leaves the choice to SQLite.
     * Returns -1 when the group has no rows.
     */
    public int getGroupId(int groupPosition) {
        String selectQuery = "SELECT " + "id" + " FROM " + "notes_groups" + " WHERE " + "external_note_order" + " = " + groupPosition + " LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int id = -1;
        if (c.moveToFirst()) {
            do {
                id = c.getInt(c.getColumnIndexOrThrow("id"));
            } while (c.moveToNext());
        }
        c.close();
        return id;
    }

    /**
     * getVisibleNotes and getRootNotes show a grouped note at the top level only when its
     * view_type is 2, and getVisibleNotes nests a leader's members below it only when their
     * view_type is 1.
     */
    public void setViewType(int id, int groupKey) {
        String TABLE_NOTES = "notes";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("view_type", groupKey);

        db.update(TABLE_NOTES, values, "id" + " = ? ", new String[]{Integer.toString(id)});

    }

    /**
     * True when a link joins this member id to this group order; hasNextNoteInGroup tests the same
     * condition with its arguments swapped.
     */
    public boolean groupLinkExists(int clickedNote, int groupOrder) {
        String countQuery = "Select * from notes_groups where " + "next_note_id" + " = " +
                clickedNote + " AND " + "external_note_order" + " = " + groupOrder;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        if (rowCount > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Joins the group's links to notes on the leader id. Every link row in the group yields the
     * same leader, and the loop keeps the last. The WHERE uses the alias
     * notes_groups_external_note_order, which SQLite resolves to the selected column. The order is
     * set to groupOrder rather than read from the note, priority is not set, and no match returns
     * an unfilled Note.
     */
    public Note getGroupLeader(int groupOrder) {
        Note contact = new Note();
        String selectQuery = "SELECT " + "notes" + "." + "id" + " AS " + "notes" + "_" + "id" + ", " +
                "notes" + "." + "note_order" + " AS " + "notes" + "_" + "note_order" + ", " +
                "notes" + "." + "title" + " AS " + "notes" + "_" + "title" + ", " +
                "notes" + "." + "details" + " AS " + "notes" + "_" + "details" + ", " +
                "notes" + "." + "fav" + " AS " + "notes" + "_" + "fav" + ", " +
                "notes" + "." + "creation_date" + " AS " + "notes" + "_" + "creation_date" + ", " +
                "notes" + "." + "last_edition_date" + " AS " + "notes" + "_" + "last_edition_date" + ", " +
                "notes_groups" + "." + "first_in_group_note_id" + " AS " + "notes_groups" + "_" + "first_in_group_note_id" + ", " +
                "notes_groups" + "." + "external_note_order" + " AS " + "notes_groups" + "_" + "external_note_order" +
                " FROM " + "notes_groups" +
                " INNER JOIN " + "notes" +
                " on " + "notes_groups" + "." + "first_in_group_note_id" + " = " + "notes" + "." + "id" +
                " WHERE " + "notes_groups" + "_" + "external_note_order" + " = " + groupOrder;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                contact.setId(c.getInt(c.getColumnIndexOrThrow("notes_groups" + "_" + "first_in_group_note_id")));
                contact.setOrder(groupOrder);
                contact.setTitle(c.getString(c.getColumnIndexOrThrow("notes" + "_" + "title")));
                contact.setDetails(c.getString(c.getColumnIndexOrThrow("notes" + "_" + "details")));
                contact.setFav(c.getInt(c.getColumnIndexOrThrow("notes" + "_" + "fav")));
                contact.setCreated(c.getString(c.getColumnIndexOrThrow("notes" + "_" + "creation_date")));
                contact.setModified(c.getString(c.getColumnIndexOrThrow("notes" + "_" + "last_edition_date")));
            } while (c.moveToNext());
        }
        c.close();
        return contact;
    }

    /**
     * The argument is matched against first_first_note_id, so it is compared with a leader's note
     * id; true when that leader has at least one link.
     */
    public boolean hasGroup(int groupOrder) {
        String countQuery = "Select * from notes_groups where " + "first_first_note_id" + " = " +
                groupOrder;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        if (rowCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetFavorite(int noteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The text '0' is stored as an integer through the INT column's affinity, so fav = 1 tests
        // elsewhere compare against numbers.
        db.execSQL("UPDATE notes SET fav='0' WHERE " + "id" + "=" + noteId);
    }


    public void setFavorite(int noteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // '1' is stored as the integer 1, which is what isFavorite and getFavoriteNotes test for.
        db.execSQL("UPDATE notes SET fav='1' WHERE " + "id" + "=" + noteId);
    }


    /**
     * Builds the flat display list: top-level rows (not grouped, or grouped with view_type 2) in
     * note_order, and after each view_type 2 row a second query appends that leader's members. For
     * A at order 1 ungrouped and B at order 2 with view_type 2 whose members are C and D, the
     * result is [A, B, C, D]. Members are left out unless they have is_in_group 1 and view_type 1.
     */
    public List getVisibleNotes() {
        List contactList = new ArrayList();
        String selectQuery = "SELECT * FROM " + "notes" + " WHERE " + "is_in_group" + " = 0" + " OR (" + "is_in_group" + " = 1 AND " + "view_type" + " = 2) ORDER BY " + "note_order" + " ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        c.moveToFirst();
        if (c.moveToFirst()) {
            do {
                Note contact = new Note();
                contact.setId(Integer.parseInt(c.getString(0)));
                contact.setOrder(Integer.parseInt(c.getString(1)));
                contact.setTitle(c.getString(2));
                contact.setDetails(c.getString(3));
                contact.setFav(c.getInt(4));
                contact.setPriority(c.getInt(c.getColumnIndexOrThrow("view_type")));
                contact.setCreated(c.getString(c.getColumnIndexOrThrow("creation_date")));
                contact.setModified(c.getString(c.getColumnIndexOrThrow("last_edition_date")));
                // tags is set only when group_title is not NULL, so otherwise the Note keeps its
                // default tags.
                if (c.getString(c.getColumnIndexOrThrow("group_title")) != null)
                    contact.setTags(c.getString(c.getColumnIndexOrThrow("group_title")));
                contactList.add(contact);
                if (contact.getPriority() == 2) {
                    // SELECT * over this join returns the notes columns first, so positions 0 to 4
                    // still read the note's own fields. Members are linked through next_note_id to
                    // the leader's id and sorted by their own note_order.
                    String selectSubQuery = "SELECT * FROM notes" +
                            " notes INNER JOIN notes_groups groups ON notes.id = groups.next_note_id" +
                            " WHERE " + "is_in_group" + " = 1" +
                            " AND " + "view_type" + " = 1" +
                            " AND groups" + "." + "first_in_group_note_id" + " = ?" +
                            " ORDER BY " + "note_order" + " ASC";


                    Cursor c2 = db.rawQuery(selectSubQuery, new String[]{String.valueOf(contact.getId())});
                    c2.moveToFirst();
                    if (c2.moveToFirst()) {
                        do {
                            Note contact2 = new Note();
                            contact2.setId(Integer.parseInt(c2.getString(0)));
                            contact2.setOrder(Integer.parseInt(c2.getString(1)));
                            contact2.setTitle(c2.getString(2));
                            contact2.setDetails(c2.getString(3));
                            contact2.setFav(c2.getInt(4));
                            contact2.setPriority(c2.getInt(c2.getColumnIndexOrThrow("view_type")));
                            contact2.setCreated(c2.getString(c2.getColumnIndexOrThrow("creation_date")));
                            contact2.setModified(c2.getString(c2.getColumnIndexOrThrow("last_edition_date")));
                            contactList.add(contact2);
                        } while (c2.moveToNext());
                    }
                    c2.close();
                }
            } while (c.moveToNext());
        }
        c.close();

        return contactList;
    }


    /**
     * Only this one row changes; no other note is renumbered, so two notes can end up sharing an
     * order unless the caller moves both.
     */
    public void setNoteOrder(int id, int newNoteOrderId) {
        String UPDATE_IS_IN_GROUP = "UPDATE " + "notes" + " SET " + "note_order" + "=" + newNoteOrderId + " WHERE " + "id" + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(UPDATE_IS_IN_GROUP);
    }


    /**
     * Makes two passes over one cursor. The first adds every note in note_order with priority 1.
     * The second, for each view_type 2 row, appends that leader again through getNote, then its
     * members from getGroupNotes. For A at order 1, B at order 2 with view_type 2, and member C at
     * order 3, the result is [A, B, C, B, C].
     */
    public List getAllNotesOrdered() {
        List contactList = new ArrayList();
        String DEBUG = "SELECT" +
                " "+ "notes" + "." + "id" + " AS " + "notes" + "_" + "id" + "," +
                " "+ "notes" + "." + "note_order" + " AS " + "notes" + "_" + "note_order" + "," +
                " "+ "notes" + "." + "title" + " AS " + "notes" + "_" + "title" + "," +
                " "+ "notes" + "." + "details" + " AS " + "notes" + "_" + "details" + "," +
                " "+ "notes" + "." + "fav" + " AS " + "notes" + "_" + "fav" + "," +
                " "+ "notes" + "." + "view_type" + " AS " + "notes" + "_" + "view_type" + "," +
                " "+ "notes" + "." + "creation_date" + " AS " + "notes" + "_" + "creation_date" + "," +
                " "+ "notes" + "." + "last_edition_date" + " AS " + "notes" + "_" + "last_edition_date" +
                " FROM "+ "notes" +
                " ORDER BY " + "notes" + "_" + "note_order" + " ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(DEBUG, null);

        // With no rows moveToFirst fails, the cursor is already past the end, and neither loop
        // runs.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Note note = new Note();
            note.setId(Integer.parseInt(c.getString(c.getColumnIndexOrThrow("notes_id"))));
            // Position 1 is notes_note_order, because the aliases are selected in the same order
            // as the notes columns.
            note.setOrder(Integer.parseInt(c.getString(1)));
            note.setTitle(c.getString(c.getColumnIndexOrThrow("notes_title")));
            note.setDetails(c.getString(c.getColumnIndexOrThrow("notes_details")));
            note.setFav(c.getInt(c.getColumnIndexOrThrow("notes_fav")));
            note.setCreated(c.getString(c.getColumnIndexOrThrow("notes_creation_date")));
            note.setModified(c.getString(c.getColumnIndexOrThrow("notes_last_edition_date")));

            note.setPriority(1);
            contactList.add(note);

            c.moveToNext();
        }

        c.moveToFirst();
        while (!c.isAfterLast()) {
            if (c.getInt(c.getColumnIndexOrThrow("notes_view_type")) == 2) {

                int externalNoteOrder = c.getInt(c.getColumnIndexOrThrow("notes_note_order"));
                contactList.add(getNote(c.getInt(c.getColumnIndexOrThrow("notes_id"))));
                // getGroupNotes starts with the leader, which is already added just above
                List groupNotes = getGroupNotes(externalNoteOrder);
                // subList(1, …) drops the first element, the leader that getNote has just added;
                // the isEmpty check keeps subList from failing when the group has no links.
                if (!groupNotes.isEmpty()) contactList.addAll(groupNotes.subList(1, groupNotes.size()));
            }


            c.moveToNext();
        }


        c.close();
        return contactList;
    }


    /**
     * Joins the group's links to notes on the member id. The leader, loaded through getNote from
     * first_in_group_note_id, is added before the first member, so the list reads [leader,
     * member1, member2, …], each with priority 1. A group with no links gives an empty list
     * without the leader. There is no ORDER BY, so member order is whatever the join returns.
     */
    public List getGroupNotes(int id) {

        List contactList = new ArrayList();

        String DEBUG = "SELECT notes.id AS notes_id, notes.note_order AS notes_note_order, notes.title AS notes_title, notes.details AS notes_details, notes.fav AS notes_fav, notes.creation_date AS notes_creation_date, notes.last_edition_date AS notes_last_edition_date, notes_groups.first_in_group_note_id AS notes_groups_first_in_group_note_id, notes_groups.external_note_order AS notes_groups_external_note_order, notes_groups.next_note_id AS notes_groups_next_note_id, notes_groups.next_note_id_order AS notes_groups_next_note_id_order FROM notes_groups INNER JOIN notes on notes_groups.next_note_id = notes.id WHERE external_note_order =" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(DEBUG, null);


        if (c.moveToFirst()) {
            // counter only ensures the leader is added once, before the first member.
            int counter = 0;
            do {
                if (counter == 0) {
                    int first_in_group_note_id = Integer.parseInt(c.getString(c.getColumnIndexOrThrow("notes_groups_first_in_group_note_id")));
                    Note note = getNote(first_in_group_note_id);
                    note.setPriority(1);
                    contactList.add(note);
                }
                counter++;
                Note contact = new Note();


                contact.setId(Integer.parseInt(c.getString(c.getColumnIndexOrThrow("notes_groups_next_note_id"))));
                // Position 1 is notes_note_order, so a member keeps its own list order, not the
                // group's.
                contact.setOrder(Integer.parseInt(c.getString(1)));
                contact.setTitle(c.getString(c.getColumnIndexOrThrow("notes_title")));
                contact.setDetails(c.getString(c.getColumnIndexOrThrow("notes_details")));
                contact.setFav(c.getInt(c.getColumnIndexOrThrow("notes_fav")));
                contact.setCreated(c.getString(c.getColumnIndexOrThrow("notes_creation_date")));
                contact.setModified(c.getString(c.getColumnIndexOrThrow("notes_last_edition_date")));
                contact.setPriority(1);

                contactList.add(contact);
            } while (c.moveToNext());
        }
        c.close();
        return contactList;
    }


    /**
     * Uses the same top-level filter as getVisibleNotes but adds no members after a leader and
     * does not read group_title.
     */
    public List getRootNotes() {
        List contactList = new ArrayList();
        String selectQuery = "SELECT * FROM " + "notes" + " WHERE " + "is_in_group" + " = 0 OR (" +
                "is_in_group" + " = 1 AND " + "view_type" + " = 2) ORDER BY " + "note_order" + " ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Note contact = new Note();
                contact.setId(Integer.parseInt(c.getString(0)));
                contact.setOrder(Integer.parseInt(c.getString(1)));
                contact.setTitle(c.getString(2));
                contact.setDetails(c.getString(3));
                contact.setFav(c.getInt(4));
                contact.setPriority(c.getInt(c.getColumnIndexOrThrow("view_type")));
                contact.setCreated(c.getString(c.getColumnIndexOrThrow("creation_date")));
                contact.setModified(c.getString(c.getColumnIndexOrThrow("last_edition_date")));
                contactList.add(contact);
            } while (c.moveToNext());
        }
        c.close();
        return contactList;
    }


    /**
     * An id with no row passes "" to Util.formatDateForDisplay, the same way getLastEditionDate
     * does.
     */
    public String getNoteCreationDate(int noteId) {
        String selectQuery = "SELECT creation_date FROM notes WHERE id = " + noteId;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        String date = "";
        if (c.moveToFirst()) {
            do {
                date = c.getString(c.getColumnIndexOrThrow("creation_date"));
            } while (c.moveToNext());
        }
        c.close();
        return Util.formatDateForDisplay(this.context, date);
    }


    /**
     * id here is a note_order. It updates both the leader's notes row at that order and every link
     * row whose external_note_order matches, so getNoteGroupTitle and getGroupTitle read the same
     * title. The title is bound as an argument, so quotes in it need no escaping.
     */
    public void setGroupTitle(int id, String groupTitle) {
        String UPDATE_NOTES = "UPDATE " + "notes" + " SET " + "group_title" + "= ? WHERE " + "note_order" + " = " + id;
        String UPDATE_GROUPS = "UPDATE " + "notes_groups" + " SET " + "group_title" + "= ? WHERE " + "external_note_order" + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(UPDATE_NOTES, new Object[]{groupTitle});
        db.execSQL(UPDATE_GROUPS, new Object[]{groupTitle});

    }


    public void setNextNoteId(int nextNoteId, int noteOrderInList, int position) {
        // getGroupIdAtOffset picks the link at the zero-based position within the group; if
        // position is past the last link it returns -1, the filter becomes id = -1, and no member
        // id is replaced.
        String UPDATE_TABLE = "UPDATE notes_groups SET next_note_id=" + nextNoteId + " WHERE external_note_order = " + noteOrderInList + " AND id =" + getGroupIdAtOffset(noteOrderInList, position);

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(UPDATE_TABLE);
    }


    /**
     * Only title, details and last_edition_date change; creation_date, order, favourite flag and
     * group columns keep their stored values.
     */
    public void updateNote(int nId, String newNoteText, String newNoteDetails) {
        String TABLE_NOTES = "notes";
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", newNoteText);
        values.put("details", newNoteDetails);
        values.put("last_edition_date", Util.getCurrentTimestamp());
        db.update(TABLE_NOTES, values, "id" + " = ? ", new String[]{Integer.toString(nId)});
    }


    /**
     * First rewrites one link row (the one getGroupId picks) to the new leader, storing
     * newLeaderNoteOrder in next_note_id and resetting next_note_id_order to 1. The loop then sets
     * first_in_group_note_id on the links at offsets 1 to countGroupNotes. Offsets start at 0, so
     * with three links the offsets 1 and 2 are updated and offset 3 returns -1 and matches no row.
     * first_first_note_id and external_note_order are left as they were.
     */
    public void updateGroupLeader(int newLeaderNoteId, int newLeaderNoteOrder, int groupOrder) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE notes_groups SET " + "first_in_group_note_id" + "=" + newLeaderNoteId + ", " +
                "next_note_id" + "=" + newLeaderNoteOrder + ", " +
                "next_note_id_order" + " = 1 WHERE " +
                "id" + " = " + getGroupId(groupOrder));
        int groupSize = countGroupNotes(groupOrder);
        for (int i = 1; i <= groupSize; i++) {
            db.execSQL("UPDATE notes_groups SET " + "first_in_group_note_id" + "=" + newLeaderNoteId +
                    " WHERE " + "id" + " = " + getGroupIdAtOffset(groupOrder, i));
        }
    }


    /**
     * positionFrom is matched against first_first_note_id and positionTo becomes the new
     * external_note_order on every link of that group. The notes rows' own note_order values are
     * not changed here.
     */
    public void updateGroupOrder(int positionFrom, int positionTo) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE " + "notes_groups" + " SET " + "external_note_order" + "=" + positionTo +
                " WHERE " + "first_first_note_id" + " = " + positionFrom);
    }


    /**
     * Looks up the note's note_order and then deletes by order, not by id, so every note sharing
     * that order is removed. If the id has no row, noteOrder stays -1 and the delete targets
     * note_order -1. Later notes keep their orders, which leaves a gap, and notes_groups links to
     * the note are left in place.
     */
    public void deleteNote(int nId) {
        String TABLE_NOTES = "notes";
        String KEY_ID = "id";
        String KEY_NOTE_ORDER = "note_order";

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NOTES
                + " WHERE " + KEY_ID + " = " + nId + " ORDER BY " + KEY_NOTE_ORDER + " ASC";
        Cursor c = db.rawQuery(selectQuery, null);

        int noteOrder = -1;
        if (c.moveToFirst()) {
            // Position 1 is note_order.
            noteOrder = c.getInt(1);
        }
        c.close();

        String selectQuery2 = "SELECT * FROM " + TABLE_NOTES + " WHERE " +
                KEY_NOTE_ORDER + " > " + noteOrder + " ORDER BY " + KEY_NOTE_ORDER + " ASC";
        Cursor c2 = db.rawQuery(selectQuery2, null);
        db.delete(TABLE_NOTES, KEY_NOTE_ORDER + " = ? ", new String[]{Integer.toString(noteOrder)});
        if (c2.moveToFirst()) {
            do {
                Note contact = new Note();
                contact.setId(c2.getInt(0));
                contact.setOrder(c2.getInt(1));
                contact.setTitle(c2.getString(2));
                contact.setDetails(c2.getString(3));
                contact.setFav(c2.getInt(4));
                contact.setPriority(c2.getInt(5));
                contact.setCreated(c2.getString(c2.getColumnIndexOrThrow("creation_date")));
                contact.setModified(c2.getString(c2.getColumnIndexOrThrow("last_edition_date")));

            } while (c2.moveToNext());
        }
        c2.close();
    }


    /**
     * Performs the same lookup and order-based delete as deleteNote.
     */
    public void deleteNoteKeepingList(List nList, int nId) {
        String TABLE_NOTES = "notes";
        String KEY_ID = "id";
        String KEY_NOTE_ORDER = "note_order";

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NOTES
                + " WHERE " + KEY_ID + " = " + nId + " ORDER BY " + KEY_NOTE_ORDER + " ASC";
        Cursor c = db.rawQuery(selectQuery, null);

        int noteOrder = -1;
        if (c.moveToFirst()) {
            noteOrder = c.getInt(1);
        }
        c.close();

        String selectQuery2 = "SELECT * FROM "
                + TABLE_NOTES
                + " WHERE " + KEY_NOTE_ORDER + " > " + noteOrder + " ORDER BY " + KEY_NOTE_ORDER + " ASC";
        Cursor c2 = db.rawQuery(selectQuery2, null);
        db.delete(TABLE_NOTES, KEY_NOTE_ORDER + " = ? ", new String[]{Integer.toString(noteOrder)});
        if (c2.moveToFirst()) {
            do {
                Note contact = new Note();
                contact.setId(c2.getInt(0));
                contact.setOrder(c2.getInt(1));
                contact.setTitle(c2.getString(2));
                contact.setDetails(c2.getString(3));
                contact.setFav(c2.getInt(4));
                contact.setPriority(c2.getInt(5));
                contact.setCreated(c2.getString(c2.getColumnIndexOrThrow("creation_date")));
                contact.setModified(c2.getString(c2.getColumnIndexOrThrow("last_edition_date")));


            } while (c2.moveToNext());
        }
        c2.close();
    }

    public void setInGroup(int id, boolean checked) {
        // The boolean is written as the literal 1 or 0, which passes the column's CHECK.
        String UPDATE_IS_IN_GROUP = "UPDATE " + "notes" + " SET " + "is_in_group" + "= " + (checked ? 1 : 0) + " WHERE " + "id" + " = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(UPDATE_IS_IN_GROUP);
    }

    /**
     * offset is zero-based within the group's link rows: with three links, offsets 0 to 2 return
     * ids and offset 3 returns -1. LIMIT with OFFSET and no ORDER BY leaves the row order to
     * SQLite, so callers that step through offsets depend on that order staying the same between
     * calls.
     */
    public int getGroupIdAtOffset(int externalNoteOrder, int offset) {

        String selectQuery = "SELECT " + "id" + " FROM " + "notes_groups" + " WHERE " + "external_note_order" + " = " + externalNoteOrder + " LIMIT 1 OFFSET " + offset;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        int groupId = -1;
        if (c.moveToFirst()) {
            do {
                groupId = c.getInt(c.getColumnIndexOrThrow("id"));
            } while (c.moveToNext());
        }
        c.close();
        return groupId;
    }


    /**
     * Starts a group with one link row: the leader's id in both leader columns, the leader's
     * note_order as external_note_order, and the second note as member with next_note_id_order 1.
     * The notes rows are not touched; is_in_group and view_type can be written through setInGroup
     * and setViewType.
     */
    public void createGroup(Note groupLeader, Note secondNote) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values2 = new ContentValues();
        values2.put("first_in_group_note_id", groupLeader.getId());
        values2.put("next_note_id", secondNote.getId());
        values2.put("external_note_order", groupLeader.getOrder());
        values2.put("first_first_note_id", groupLeader.getId());
        values2.put("next_note_id_order", 1);
        long lastIdinserted = db.insert("notes_groups", null, values2);
        db.update("notes_groups", values2, "id" + " = ? ", new String[]{Long.toString(lastIdinserted)});
    }


    /**
     * Scans the group's member ids in Java instead of filtering in SQL; the cursor is closed
     * before the early return so it is released on both paths.
     */
    public boolean hasNextNoteInGroup(int externalNoteOrder, int nextNoteId) {

        String selectQuery = "SELECT " + "next_note_id" + " FROM " + "notes_groups" + " WHERE " + "external_note_order" + " = " + externalNoteOrder;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                int nextNoteIdFromDb = c.getInt(c.getColumnIndexOrThrow("next_note_id"));
                if (nextNoteId == nextNoteIdFromDb) {
                    c.close();
                    return true;
                }
            } while (c.moveToNext());
        }
        c.close();
        return false;
    }


    /**
     * Deletes the matching link rows and reports whether any were removed. The remaining links
     * keep their next_note_id_order values, and getLastNextOrder still counts on from the newest
     * row.
     */
    public boolean deleteGroupLink(int nextNoteId, int groupOrder) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("notes_groups", "next_note_id=? AND external_note_order=?", new String[]{String.valueOf(nextNoteId), String.valueOf(groupOrder)}) > 0;
    }


    /**
     * Deletes every link for the group and reports whether any existed. The notes rows keep their
     * is_in_group, view_type and group_title values.
     */
    public boolean deleteGroup(int groupOrder) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("notes_groups", "external_note_order=?", new String[]{String.valueOf(groupOrder)}) > 0;
    }

}
