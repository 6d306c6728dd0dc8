/*
 * Drives export, import, share, the settings screen and automatic backup from ActivityMain, then
 * checks what ends up in files, preferences, the database and on screen. Picker results carry
 * file: URIs into the rule's temporary folder, while the backup folder is the tree URI TREE served
 * by FolderProvider, whose documents are plain files under a temporary root. Export and import
 * both go through a confirmation dialog and then a document picker, so each test presses OK and
 * then answers the picker with the result intent Android would send. Import answers go through
 * answerPicker, which also returns the relaunched main screen. setUp resets the provider's static
 * fields before every test because the provider reads them on each call.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.torrolor.simplenotepad.AppTestSupport.addNote;
import static pl.torrolor.simplenotepad.AppTestSupport.bgPrimary;
import static pl.torrolor.simplenotepad.AppTestSupport.dialogMessage;
import static pl.torrolor.simplenotepad.AppTestSupport.groupNotes;
import static pl.torrolor.simplenotepad.AppTestSupport.idle;
import static pl.torrolor.simplenotepad.AppTestSupport.intentInChooser;
import static pl.torrolor.simplenotepad.AppTestSupport.layOutList;
import static pl.torrolor.simplenotepad.AppTestSupport.pressDialogButton;
import static pl.torrolor.simplenotepad.AppTestSupport.startActivityMain;
import static pl.torrolor.simplenotepad.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.activities.ActivityMain;
import pl.torrolor.simplenotepad.activities.ActivityNewEditNote;
import pl.torrolor.simplenotepad.activities.ActivitySettings;

/**
 * Export, import, share, the settings screen and auto-backup, driven from ActivityMain as a user
 * would; pickers are answered with the result intent Android would send.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTransferTest {

    /**
     * Authority FolderProvider is registered under. TREE is the tree URI of its document "root",
     * which file() maps to the root folder itself.
     */
    private static final String AUTHORITY = "test.documents";
    private static final Uri TREE = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");

    /**
     * Gives each test a fresh folder that is deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context app;
    private NotesDatabaseHelper db;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        db = new NotesDatabaseHelper(app);
        // The fields are static and would otherwise carry one test's folder and failure switch
        // into the next.
        FolderProvider.root = tmp.newFolder("backups");
        FolderProvider.failOpen = false;
        Robolectric.setupContentProvider(FolderProvider.class, AUTHORITY);
    }

    // Job 1
    @Test
    public void exportWritesEveryNoteIntoTheChosenDocument() throws Exception {
        // A non-ASCII title checks that the written file keeps UTF-8 characters intact.
        add("Zażółć");
        add("B");
        ActivityMain main = startActivityMain();
        shadowOf(main).clickMenuItem(R.id.action_export);
        clickOk();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.getAction());
        assertEquals("simplenotepad_backup.json", pick.intent.getStringExtra(Intent.EXTRA_TITLE));
        // The target is first filled with 4000 'x' characters, more than the export writes, so a
        // parseable result shows that the old content was replaced and not just overwritten from
        // the start.
        File file = tmp.newFile("export.json");
        Files.write(file.toPath(), new String(new char[4000]).replace('\0', 'x').getBytes());

        // Answers the create-document picker with the chosen file's URI as the data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals(List.of("Zażółć", "B"), titles(read(file)));
        assertEquals("Notes exported", ShadowToast.getTextOfLatestToast());
    }

    // Job 2
    @Test
    public void importAddsTheFileNotesPastTheExistingOnesAndTheListShowsThem() throws Exception {
        // "Old" takes id 1 here, so the file's entries must be stored after it.
        add("Old");
        // Expected outcome: the file's L and M become ids 2 and 3. The repeated L entries and the
        // repeated M must form the group of order 2, titled "Trip" and holding ids 2 and 3. That
        // leaves two root rows, and the second is a group row (view type 2).
        File file = json("[" + note(1, 1, "L", 1, "") + "," + note(2, 2, "M", 1, "") + ","
                + note(1, 1, "L", 2, "Trip") + "," + note(1, 1, "L", 1, "Trip") + "," + note(2, 2, "M", 1, "") + "]");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_import);
        clickOk();

        ActivityMain shown = answerPicker(controller, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(file));

        assertTrue(ShadowToast.showedToast("Notes imported"));
        assertEquals(List.of(1, 2), ids(db.getRootNotes()));
        assertEquals(List.of(2, 3), ids(db.getGroupNotes(2)));
        assertEquals("Trip", db.getGroupTitle(2));
        RecyclerView list = shown.mainFragment.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(1));
    }

    // Job 3
    @Test
    public void shareSendsTheVisibleNotesAsJsonThroughAChooser() {
        // L and M form a group and X stands alone; all three titles must appear in the shared
        // text.
        group(add("L"), add("M"));
        add("X");
        ActivityMain main = startActivityMain();
        shadowOf(main).clickMenuItem(R.id.action_share);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = intentInChooser(chooser);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Notes in JSON:\n"));
        // titles(String) keeps first occurrences only, so a title listed more than once counts
        // once.
        assertEquals(List.of("L", "M", "X"), titles(text.substring("Notes in JSON:\n".length())));
    }

    // Job 4
    @Test
    public void settingsScreenStoresTheBackupFolderAndReturnsToMain() {
        ActivityMain main = startActivityMain();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ActivitySettings settings = openSettings(main);
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        PreferenceFragmentCompat screen = prefScreen(settings);
        // findPreference returns null for a missing key, and the key itself serves as the failure
        // message.
        for (String key : new String[]{"mode", "status_bar", "fading_scrollbars", "auto_export", "notes_auto_export_filename"})
            assertNotNull(key, screen.findPreference(key));

        // The folder preference opens a tree picker. The answer must be stored under
        // auto_backup_uri, kept as a persisted URI permission and confirmed in a dialog.
        screen.findPreference("auto_backup_folder").performClick();
        IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TREE));
        idle();
        assertEquals(TREE.toString(), prefs().getString("auto_backup_uri", ""));
        assertEquals(TREE, settings.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals("Backup location set", dialogMessage());

        // The up button is located as the toolbar's ImageButton child whose drawable is the
        // navigation icon.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton
                    && ((ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon())
                toolbar.getChildAt(i).performClick();
        // Both up and back must start ActivityMain, not only finish the settings screen.
        assertEquals(ActivityMain.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.onBackPressed();
        assertEquals(ActivityMain.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 5
    @Test
    public void starringRewritesTheBackupFileInTheChosenFolder() throws Exception {
        add("A");
        // Turns auto export on into TREE, so each change rewrites notes.json under
        // FolderProvider.root.
        autoExportTo(TREE.toString());
        ActivityMain main = startActivityMain();

        // Starring must rewrite the backup with fav 1 and make the save animation visible.
        row(main, 0).findViewById(R.id.favorite_icon).performClick();

        File backup = new File(FolderProvider.root, "notes.json");
        assertEquals(1, new Gson().fromJson(read(backup), Note[].class)[0].getFav());
        LottieAnimationView animation = main.findViewById(R.id.auto_save_animation);
        assertEquals(View.VISIBLE, animation.getVisibility());
        // The composition loads off the main thread, so it is polled for. Three seconds of looper
        // time then let the animation end.
        waitFor("animation not loaded", 300, 10, () -> animation.getComposition() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.GONE, animation.getVisibility()); // hidden by the end-of-animation listener

        // Unstarring must rewrite the same file with fav 0; the folder still holding exactly one
        // file shows that notes.json was reused.
        row(main, 0).findViewById(R.id.favorite_icon).performClick();
        assertEquals(0, new Gson().fromJson(read(backup), Note[].class)[0].getFav());
        assertEquals(1, FolderProvider.root.list().length);
    }

    // Import rules: an empty app keeps the file's ids and orders, so an export comes back whole
    @Test
    public void exportThenImportIntoAnEmptyAppGivesBackTheSameNotesAndGroups() throws Exception {
        // Builds L leading M1 and M2 under "Trip", plus a root note X. before keeps the ordered
        // notes as JSON, for comparison after the round trip.
        Note leader = add("L");
        group(leader, add("M1"));
        db.addNoteToGroup(leader.getOrder(), add("M2"));
        // getLastNoteId is M2's id, since M2 was the last note added.
        db.setInGroup(db.getLastNoteId(), true);
        add("X");
        String before = new Gson().toJson(db.getAllNotesOrdered());
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_export);
        clickOk();
        File file = tmp.newFile("roundtrip.json");
        IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        int leaderEntries = 0;
        for (Note n : new Gson().fromJson(read(file), Note[].class)) if (n.getId() == leader.getId()) leaderEntries++;
        // The test expects the leader in exactly two entries of the export.
        assertEquals(2, leaderEntries);
        // Both tables are emptied so the import runs into an empty app, where the file's ids and
        // orders are kept.
        db.getWritableDatabase().delete("notes", null, null);
        db.getWritableDatabase().delete("notes_groups", null, null);

        shadowOf(controller.get()).clickMenuItem(R.id.action_import);
        clickOk();
        answerPicker(controller, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(file));

        assertEquals(before, new Gson().toJson(db.getAllNotesOrdered()));
        // A size of 3 counts the leader together with M1 and M2.
        assertEquals(3, db.getGroupSize(leader.getOrder()));
        assertEquals("Trip", db.getGroupTitle(leader.getOrder()));
        assertFalse(ShadowToast.showedToast("Import error"));
    }

    // Import rules: a repeated id with no group before it is an error; a priority-2 note alone makes no group
    @Test
    public void aRepeatedIdBeforeAnyGroupShowsTheImportError() throws Exception {
        // The second id 1 comes with no group entry before it and must raise the import error.
        // Even so, the first two stored ids must be 1 and 2, and order 2 must have no group, since
        // B's priority-2 entry stands alone.
        File file = json("[" + note(1, 1, "A", 1, "") + "," + note(1, 1, "A", 1, "") + "," + note(2, 2, "B", 2, "") + "]");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_import);
        clickOk();
        answerPicker(controller, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(file));

        assertTrue(ShadowToast.showedToast("Import error"));
        assertEquals(List.of(1, 2), ids(db.getAllNotesOrdered()).subList(0, 2));
        assertEquals(0, db.getGroupSize(2));
    }

    @Test
    public void aFileThatIsNoNotesArrayShowsTheImportError() throws Exception {
        // A JSON object and an empty file must each end in the import error. The toast record is
        // reset each round so that the second case cannot pass on the first case's toast.
        for (String text : new String[]{"{\"notes\": 1}", ""}) {
            ShadowToast.reset();
            ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
            shadowOf(controller.get()).clickMenuItem(R.id.action_import);
            clickOk();
            answerPicker(controller, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(json(text)));
            assertTrue(text, ShadowToast.showedToast("Import error"));
        }
    }

    // Settings rules: each setting changes what the code reads it for
    @Test
    public void darkModeFullScreenAndStillScrollbarsTakeEffect() {
        ActivityMain main = startActivityMain();
        // Scrollbars fade until the preference is changed.
        assertTrue(main.mainFragment.recyclerView.isScrollbarFadingEnabled());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ActivitySettings settings = openSettings(main);
        PreferenceFragmentCompat screen = prefScreen(settings);
        // Clicks each of the three preferences once; activities started afterwards must show the
        // effect.
        for (String key : new String[]{"mode", "status_bar", "fading_scrollbars"})
            screen.findPreference(key).performClick();

        // A theme built from AppThemeDark supplies the expected bg_primary colour.
        android.content.res.Resources.Theme dark = app.getResources().newTheme();
        dark.applyStyle(R.style.AppThemeDark, true);
        ActivitySettings again = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        main = startActivityMain();
        // A newly created settings screen and a newly created main screen must both use the dark
        // background and be full screen.
        for (Activity a : new Activity[]{again, main}) {
            assertEquals(bgPrimary(dark), bgPrimary(a.getTheme()));
            assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        assertFalse(main.mainFragment.recyclerView.isScrollbarFadingEnabled());
    }

    // Auto-backup rules: a change that shortens the JSON leaves none of the old file behind
    @Test
    public void deletingANoteRewritesTheBackupFileWhole() throws Exception {
        add("A");
        add("B");
        add("C");
        autoExportTo(TREE.toString());
        ActivityMain main = startActivityMain();
        // Starring first writes a backup holding all three notes. Gson rejects trailing text, so
        // any tail left over from that longer file would make the read below fail.
        row(main, 0).findViewById(R.id.favorite_icon).performClick();
        // The delete icon opens a confirmation dialog, which clickOk accepts.
        row(main, 2).findViewById(R.id.delete_icon).performClick();
        clickOk();
        assertEquals(List.of("A", "B"), titles(read(new File(FolderProvider.root, "notes.json"))));
    }

    // Auto-backup rules: no folder asks for one; a failed write is reported on the next start
    @Test
    public void withoutAFolderTheAppAsksForOne() throws Exception {
        add("A");
        // With no folder stored, the star tap must bring up the error dialog, and OK on it must
        // open the tree picker.
        autoExportTo("");
        ActivityMain main = startActivityMain();
        row(main, 0).findViewById(R.id.favorite_icon).performClick();

        assertEquals(app.getString(R.string.err_auto_export_cannot_load_dir),
                dialogMessage());
        clickOk();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aFailedWriteShowsNotPerformedOnTheNextStart() throws Exception {
        add("A");
        autoExportTo(TREE.toString());
        // Every openFile now throws, so the backup write fails and must leave auto_save_status at
        // -1.
        FolderProvider.failOpen = true;
        ActivityMain main = startActivityMain();
        row(main, 0).findViewById(R.id.favorite_icon).performClick();
        assertEquals(-1, prefs().getInt("auto_save_status", 0));

        // A second start reports the failure once and clears the key.
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertTrue(ShadowToast.showedToast("Auto save not performed"));
        assertFalse(prefs().contains("auto_save_status"));

        // Saving a new note must still work while the folder keeps failing; the editor is built
        // from the intent the menu item started.
        shadowOf(main).clickMenuItem(R.id.action_new_note);
        ActivityNewEditNote editor = Robolectric.buildActivity(ActivityNewEditNote.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) editor.findViewById(R.id.note_title)).setText("B");
        editor.findViewById(R.id.done_button).performClick();
        assertEquals(List.of("A", "B"), AppTestSupport.titles(db.getRootNotes()));
    }

    private Note add(String title) {
        return addNote(db, title, title + " text");
    }

    /** Groups two notes as a drop of one note onto another does, titled "Trip". */
    private void group(Note leader, Note member) {
        groupNotes(db, leader, member);
        db.setGroupTitle(leader.getOrder(), "Trip");
    }

    /**
     * Builds one entry with only id, order, title, priority and tags. Titles and tags are inserted
     * unescaped, so they must not contain quotes.
     */
    private static String note(int id, int order, String title, int priority, String tags) {
        return "{\"id\":" + id + ",\"order\":" + order + ",\"title\":\"" + title + "\",\"priority\":" + priority + ",\"tags\":\"" + tags + "\"}";
    }

    private File json(String text) throws IOException {
        File file = tmp.newFile();
        // The text is written as UTF-8 to a newly created, uniquely named file.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static List<String> titles(String json) {
        List<String> titles = new ArrayList<>();
        List<Note> notes = new Gson().fromJson(json, new TypeToken<List<Note>>() {}.getType());
        for (Note n : notes) if (!titles.contains(n.getTitle())) titles.add(n.getTitle());
        return titles;
    }

    /**
     * Takes a raw List so it accepts the database's lists; each element must be a Note, or the
     * cast fails.
     */
    private static List<Integer> ids(List notes) {
        List<Integer> ids = new ArrayList<>();
        for (Object n : notes) ids.add(((Note) n).getId());
        return ids;
    }

    private android.content.SharedPreferences prefs() { return PreferenceManager.getDefaultSharedPreferences(app); }

    private void autoExportTo(String uri) {
        // commit writes synchronously, so the values are stored before the next step starts an
        // activity.
        prefs().edit().putBoolean("auto_export", true).putString("auto_backup_uri", uri)
                .putString("notes_auto_export_filename", "notes.json").commit();
    }

    /**
     * Idles first so that a dialog shown from posted work exists, then presses its positive
     * button, which idles again.
     */
    private static void clickOk() {
        idle();
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * The picker covers the app (onStop), Android starts it again (onStart, which relaunches the
     * main screen) and delivers the result before onResume. Returns the relaunched main screen.
     */
    private static ActivityMain answerPicker(ActivityController<ActivityMain> controller, String action, Uri chosen) {
        ActivityMain main = controller.get();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(action, pick.intent.getAction());
        // Only the lifecycle is cycled here, since the same activity instance then receives the
        // result.
        controller.pause().stop().restart();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        controller.resume();
        idle();
        // The relaunch is the activity started during that cycle. Building a new ActivityMain from
        // it gives the screen the user would see.
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityMain.class, relaunch).setup().get();
    }

    private static ActivitySettings openSettings(ActivityMain main) {
        // The settings item must have started ActivitySettings; the test builds that activity from
        // the started intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySettings.class.getName(), intent.getComponent().getClassName());
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
        idle();
        return settings;
    }

    private static PreferenceFragmentCompat prefScreen(ActivitySettings settings) {
        // The preference screen is the fragment held in settings_container.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /** The row view once the list has laid it out and its async-inflated layout is in place. */
    private static View row(ActivityMain main, int position) {
        RecyclerView list = main.mainFragment.recyclerView;
        // Lays the list out again on every poll, because a row bound after its async inflation
        // only appears after a new layout. The wait ends once the holder exists and contains
        // favorite_icon.
        waitFor("row not inflated", 300, 10, () -> {
            layOutList(list, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.findViewById(R.id.favorite_icon) != null;
        });
        return AppTestSupport.row(list, position);
    }

    /**
     * Test-only stand-in for a document provider serving one folder tree: it answers the
     * DocumentsContract queries, create call and file opening that DocumentFile makes.
     */
    public static class FolderProvider extends ContentProvider {
        /**
         * root is the folder behind document id "root", and failOpen makes every openFile throw.
         * Both are static and outlive a test.
         */
        static File root;
        static boolean failOpen;

        private static File file(Uri uri) {
            // Id "root" maps to the folder itself; any other id is taken as a file name directly
            // under it.
            String id = DocumentsContract.getDocumentId(uri);
            return id.equals("root") ? root : new File(root, id);
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A URI whose last segment is "children" lists every file in root; any other URI
            // describes its one document. Only the id and display-name columns are filled, both
            // with the file name, and any other requested column stays null.
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean children = uri.getLastPathSegment().equals("children");
            for (File f : children ? root.listFiles() : new File[]{file(uri)}) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    if (projection[i].equals(Document.COLUMN_DOCUMENT_ID) || projection[i].equals(Document.COLUMN_DISPLAY_NAME))
                        row[i] = f.getName();
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers document creation by creating an empty file named by the display-name extra.
            // An existing file is left as it is, and an IOException returns null. The returned
            // document URI is built under the tree passed in EXTRA_URI.
            String name = extras.getString(Document.COLUMN_DISPLAY_NAME);
            try {
                new File(root, name).createNewFile();
            } catch (IOException e) {
                return null;
            }
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI,
                    DocumentsContract.buildDocumentUriUsingTree(extras.getParcelable(DocumentsContract.EXTRA_URI), name));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // This check comes before any file is touched, so with failOpen set every read and
            // write fails.
            if (failOpen) throw new FileNotFoundException("storage gone");
            // parseMode turns a mode string such as "w" or "rw" into the open flags for the real
            // file.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * Every document reports application/json; insert, delete and update change nothing.
         */
        @Override public String getType(Uri uri) { return "application/json"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
