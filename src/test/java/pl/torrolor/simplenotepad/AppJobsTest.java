/*
 * Starts ActivityMain, and ActivityNewEditNote where needed, under Robolectric and checks start-up
 * crash keys, the storage permission request and the stored auto-save result, the theme and
 * full-screen preferences, the about, contact and exit menu items, the note detail screen, where
 * banners sit and the save path through the interstitial. Each test seeds the default preferences
 * or the database through the fields below before starting an activity, because the activity reads
 * them as it is created. Clicks, menu items and posted work only take effect once the main looper
 * is idled, so every helper that acts also idles. Rows whose layouts inflate off the main thread
 * are polled for before they are tapped.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static pl.torrolor.simplenotepad.AppTestSupport.addNote;
import static pl.torrolor.simplenotepad.AppTestSupport.bgPrimary;
import static pl.torrolor.simplenotepad.AppTestSupport.idle;
import static pl.torrolor.simplenotepad.AppTestSupport.intentInChooser;
import static pl.torrolor.simplenotepad.AppTestSupport.layOutList;
import static pl.torrolor.simplenotepad.AppTestSupport.startActivityMain;
import static pl.torrolor.simplenotepad.AppTestSupport.waitFor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import com.google.android.gms.ads.AdView;
import pl.torrolor.simplenotepad.activities.AboutFragment;
import pl.torrolor.simplenotepad.activities.ActivityMain;
import pl.torrolor.simplenotepad.activities.ActivityNewEditNote;
import pl.torrolor.simplenotepad.activities.FragmentGroup;
import pl.torrolor.simplenotepad.activities.NoteDetailFragment;

/**
 * Start-up, the main menu's about, contact and exit items, the note detail screen and the ads,
 * from ActivityMain as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Preference key that must already be true before any activity starts, and must be false after
     * a save has shown the interstitial.
     */
    private static final String AD_FLAG = "IS_READY_TO_SHOW_INTERSTITIAL_AD";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Written before startActivityMain so the activity finds the values while it is being created.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final NotesDatabaseHelper db = new NotesDatabaseHelper(app);

    /**
     * Sends the toolbar's item straight to onOptionsItemSelected, then idles so that anything the
     * handler posted, such as a fragment change, has run before the test looks.
     */
    private static void menu(ActivityMain activity, int id) {
        activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id));
        idle();
    }

    /**
     * Polls up to 300 times, 10 ms apart (about three seconds), for a first child; waitFor throws
     * with the message if none appears.
     */
    private static void awaitChild(ViewGroup group) {
        waitFor("nothing added to the group", 300, 10, () -> group.getChildCount() > 0);
    }

    /** Clicks the list's row at the given position as a user tap would. */
    private static void clickRow(RecyclerView list, int position) {
        // Without this layout pass the list has no children and getChildAt returns null. The
        // position is a child index, which matches the adapter position only while the list sits
        // at its top.
        layOutList(list, 1920);
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        // The row's layout is inflated on another thread (AsyncLayoutInflater).
        awaitChild(row);
        // The tap goes to the row's inflated content, its first child, not to the outer container.
        row.getChildAt(0).performClick();
        idle();
    }

    /**
     * Returns the first attached fragment of the type that is visible, or null; the tests use null
     * to show that a screen has gone.
     */
    private static <T extends Fragment> T shown(ActivityMain activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    /** The banner in the container, which must have been sized and loaded. */
    private static AdView banner(View root, int containerId) {
        // Only direct children of the container are searched. The first AdView found must have a
        // positive minimum height and read "Ad" before it is returned.
        ViewGroup container = root.findViewById(containerId);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                AdView ad = (AdView) container.getChildAt(i);
                assertTrue(ad.getMinimumHeight() > 0);
                assertEquals("Ad", ad.getText().toString());
                return ad;
            }
        }
        // fail throws, so the return below it exists only to satisfy the compiler.
        fail("no banner in " + root.getResources().getResourceEntryName(containerId));
        return null;
    }

    /**
     * Unwraps a chooser. The outer intent must be ACTION_CHOOSER, and the intent it carries in
     * EXTRA_INTENT must be ACTION_SEND; that inner intent is returned for the caller's own checks.
     */
    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = intentInChooser(chooser);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * The ad flag and a "Locale" key in Crashlytics' private customKeys map, read here by
     * reflection, must both be set before any activity exists.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void startUpReportsCrashesAsksForStorageAndShowsAFailedAutoSave() throws Exception {
        assertTrue(prefs.getBoolean(AD_FLAG, false));
        Field keys = FirebaseCrashlytics.class.getDeclaredField("customKeys");
        keys.setAccessible(true);
        assertTrue(((Map<String, String>) keys.get(FirebaseCrashlytics.getInstance())).containsKey("Locale"));

        // -1 is the status left by a failed auto-save. Start-up must toast it and then remove the
        // key, so the message is shown only once.
        prefs.edit().putInt("auto_save_status", -1).apply();
        ActivityMain activity = startActivityMain();
        // Start-up asks for read and write storage together under request code 200.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals("Auto save not performed", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("auto_save_status"));
        // With neither "mode" nor "status_bar" stored, the theme is the light one and
        // FLAG_FULLSCREEN is clear.
        assertEquals(ContextCompat.getColor(app, R.color.bg_light), bgPrimary(activity.getTheme()));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void darkModeFullScreenAndASuccessfulAutoSave() {
        // "mode" selects the dark theme and "status_bar" sets FLAG_FULLSCREEN. A status of 1 plays
        // the saved animation instead of showing a toast, and the key is removed in this case as
        // well.
        prefs.edit().putBoolean("mode", true).putBoolean("status_bar", true).putInt("auto_save_status", 1).apply();
        ActivityMain activity = startActivityMain();
        assertEquals(ContextCompat.getColor(app, R.color.bg_dark), bgPrimary(activity.getTheme()));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The saved animation has been loaded and played (it ends at once here and hides itself).
        assertNotNull(((LottieAnimationView) activity.findViewById(R.id.auto_save_animation)).getComposition());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("auto_save_status"));
    }

    @Test
    public void aboutCoversTheTabWithoutBottomBarAndBackReturnsToIt() {
        ActivityMain activity = startActivityMain();
        // Moving to the favourites tab first shows that back returns to the tab the about page
        // covered, with that tab's title, and not to the main tab.
        activity.bottomNav.setSelectedItemId(R.id.nav_favorites);
        idle();
        menu(activity, R.id.action_about);
        assertEquals(View.GONE, activity.bottomNav.getVisibility());
        AboutFragment about = shown(activity, AboutFragment.class);
        // The about banner carries its own ad unit id.
        assertEquals("YOUR_ABOUT_AD_UNIT_ID", banner(about.requireView(), R.id.ad_container).getAdUnitId());

        activity.onBackPressed();
        idle();
        assertNull(shown(activity, AboutFragment.class));
        assertTrue(activity.favoritesFragment.isVisible());
        assertEquals(View.VISIBLE, activity.bottomNav.getVisibility());
        assertEquals(activity.getString(R.string.title_favorites), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void contactOpensAnEmailChooser() {
        ActivityMain activity = startActivityMain();
        menu(activity, R.id.action_contact);
        // The contact item must open a chooser around an email ACTION_SEND of type message/rfc822,
        // with one recipient and the app name as its subject.
        Intent email = sent(shadowOf(activity).getNextStartedActivity());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"feedback@notepad.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("SimpleNotepad", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void exitFinishesTheApp() {
        ActivityMain activity = startActivityMain();
        menu(activity, R.id.action_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noteDetailShowsTheNoteItsDatesAndOffersEditAndShare() {
        // In the fresh database this note is the only one, so it is row 0 of the main list.
        Note note = addNote(db, "Shopping", "milk");
        ActivityMain activity = startActivityMain();
        clickRow(activity.mainFragment.recyclerView, 0);
        NoteDetailFragment detail = shown(activity, NoteDetailFragment.class);
        View view = detail.requireView();
        assertEquals(View.GONE, activity.bottomNav.getVisibility());
        assertEquals("Shopping", ((TextView) view.findViewById(R.id.detail_title)).getText().toString());
        assertEquals("milk", ((TextView) view.findViewById(R.id.detail_details)).getText().toString());
        // Each date line must start with its label, ": ", today's MEDIUM-style date and "; ".
        // Whatever follows is not checked.
        String today = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
        assertTrue(((TextView) view.findViewById(R.id.detail_created)).getText().toString()
                .startsWith(activity.getString(R.string.note_created) + ": " + today + "; "));
        assertTrue(((TextView) view.findViewById(R.id.detail_modified)).getText().toString()
                .startsWith(activity.getString(R.string.last_change) + ": " + today + "; "));

        // Edit must start ActivityNewEditNote in edit mode, with the note's id under "position"
        // and its details under "noteDesc".
        view.findViewById(R.id.detail_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityNewEditNote.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("edit", false));
        assertEquals(note.getId(), edit.getIntExtra("position", -1));
        assertEquals("milk", edit.getStringExtra("noteDesc"));

        // Share sends the title and the details joined by " : ".
        view.findViewById(R.id.detail_share).performClick();
        assertEquals("Shopping : milk", sent(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannersArePlacedAndLoadedOnTheListsGroupAndEditor() {
        Note leader = addNote(db, "leader", "a");
        Note member = addNote(db, "member", "b");
        // createGroup is given the leader as re-read after setViewType, so it receives the note
        // with view type 2. With the member flagged as in a group, the test expects row 0 to be
        // the group row, and tapping it opens FragmentGroup.
        db.setViewType(leader.getId(), 2);
        db.createGroup(db.getNote(leader.getId()), member);
        db.setInGroup(member.getId(), true);
        ActivityMain activity = startActivityMain();
        // The main list's banner is in ad_layout and the others are in ad_container. Only the
        // favourites and about banners have their unit ids checked.
        banner(activity.mainFragment.requireView(), R.id.ad_layout);
        assertEquals("YOUR_FAV_AD_UNIT_ID", banner(activity.favoritesFragment.requireView(), R.id.ad_container).getAdUnitId());
        clickRow(activity.mainFragment.recyclerView, 0);
        banner(shown(activity, FragmentGroup.class).requireView(), R.id.ad_container);

        // Built without an intent, so the editor opens in new-note mode.
        ActivityNewEditNote editor = Robolectric.buildActivity(ActivityNewEditNote.class).setup().get();
        // The editor adds its banner from a thread of its own, through the main thread.
        awaitChild(editor.findViewById(R.id.ad_container));
        banner(editor.getWindow().getDecorView(), R.id.ad_container);
    }

    @Test
    public void savingShowsTheLoadedInterstitialThenStartsMainWithTheNoteOrder() {
        Note note = addNote(db, "Shopping", "milk");
        // extNoteOrder 4 must reach ActivityMain as ext_note_order once the save finishes.
        Intent edit = new Intent(app, ActivityNewEditNote.class).putExtra("edit", true)
                .putExtra("position", note.getId()).putExtra("noteTitle", "Shopping")
                .putExtra("noteDesc", "milk").putExtra("extNoteOrder", 4);
        ActivityNewEditNote editor = Robolectric.buildActivity(ActivityNewEditNote.class, edit).setup().get();
        idle();
        // The flag is still up at this point, so Done shows the interstitial first; afterwards the
        // main screen must have started and the flag must be down.
        editor.findViewById(R.id.done_button).performClick();
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("ext_note_order", 0));
        assertFalse(prefs.getBoolean(AD_FLAG, true));

        // No ad is loaded once the flag is down: the next save starts the main screen at once.
        editor = Robolectric.buildActivity(ActivityNewEditNote.class).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.note_title)).setText("New");
        editor.findViewById(R.id.done_button).performClick();
        main = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        // A new note started without extNoteOrder passes no order on to the main screen.
        assertFalse(main.hasExtra("ext_note_order"));
        // Id 2 shows that a second row was stored after "Shopping".
        assertEquals(2, new NotesDatabaseHelper(app).getLastNoteId());
    }
}
