/*
 * Hosts the note app's main screen. The three tab fragments (main list, favorites, search) are
 * added once in onCreate, and the bottom navigation then hides or shows them, while detail, group
 * and about screens are pushed on the back stack. Navigation state lives in shared fields:
 * currentFragment tracks what is on screen, and savedFragment, lastFragment and previousFragment
 * remember what showed before a pushed screen. From them onBackPressed reselects the matching tab,
 * whose listener pops the stack and tidies up. Export and import go through the system document
 * picker with request codes 1 and 3, moving notes as a JSON list through NotesDatabaseHelper.
 */
package pl.torrolor.simplenotepad.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.Note;
import pl.torrolor.simplenotepad.NoteAdapterNew;
import pl.torrolor.simplenotepad.NotesDatabaseHelper;
import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.RateDialog;
import pl.torrolor.simplenotepad.Util;

/**
 * Main screen of the application
 */
public class ActivityMain extends AppCompatActivity {

    private static final String TAG = "ActivityMain";

    /**
     * Fetched when the activity object is constructed; every transaction in this class goes
     * through this one manager.
     */
    private final FragmentManager fragmentManager      = getSupportFragmentManager();
    /**
     * Most recently opened note detail; onBackPressed checks whether it is visible to decide
     * whether to reopen a group.
     */
    private       NoteDetailFragment detailFragment;
    /**
     * Order of the group last opened by openGroup. It is passed to detail screens as
     * ext_note_order, and onBackPressed returns to that group when it is above zero.
     */
    public        int                noteOrder;
    /**
     * True while the auto-save animation plays; onStart hides the animation views if it is still
     * set.
     */
    private       boolean            animating         = false;
    private       SharedPreferences.Editor prefsEditor;
    public        BottomNavigationView     bottomNav;
    private       LottieAnimationView      autoSaveAnimation;
    private       View                     autoSaveView;
    private       SharedPreferences        prefs;
    private       ViewGroup                fragmentContainer;
    /**
     * Set by openNoteDetail to the screen the detail was opened from, so back or a tab tap can
     * tell which tab to return to.
     */
    private       Fragment                 savedFragment;
    /**
     * Set by openGroup to the screen the group was opened from, unless a group is being restored.
     */
    private       Fragment                 previousFragment;
    /**
     * Id of the selected bottom navigation item; onNavItemSelected branches on it after the pop
     * step.
     */
    private       int                      currentNavItem;
    /**
     * Set just before the about screen replaces the current fragment.
     */
    private       Fragment                 lastFragment;
    private       String                   toolbarTitle;
    public        boolean                  darkMode;
    public        NotesFragment            favoritesFragment;
    private       SearchNotesFragment      searchFragment;
    /**
     * Whatever is on screen now. showFragment hides it, and the push methods hide or remove it, so
     * it has to be set before any of them runs.
     */
    private       Fragment                 currentFragment;
    private       NotesDatabaseHelper      noteDatabase;
    private       FragmentGroup            groupFragment;
    public       FragmentMain mainFragment;
    /**
     * The three pop flags record whether a nav selection first popped the back stack, so the tab
     * branch knows to remove the fragment that was on top instead of only showing the tab.
     */
    private boolean popToMain   = false;
    private boolean popToFavorites = false;
    private boolean popToSearch    = false;
    /**
     * Set when back from a detail reopens a group; openGroup then neither records previousFragment
     * nor pushes a new back stack entry.
     */
    public boolean restoringGroup   = false;
    public boolean pendingFlag      = false;
    public androidx.activity.result.ActivityResultLauncher activityLauncher;

    /**
     * Asks the system to create a document. The result arrives in onActivityResult under request
     * code 1, which writes the notes into it. The suggested name is the lowercased export name, an
     * underscore, then the suffix.
     */
    private void openExportPicker() {
        Intent exportIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        exportIntent.addCategory(Intent.CATEGORY_OPENABLE);
        exportIntent.setType("application/*");
        exportIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.export_file_name).toLowerCase() + "_" + getString(R.string.export_file_suffix));
        startActivityForResult(exportIntent, 1);
    }

    /**
     * Writes all notes, in the order getAllNotesOrdered returns them, as one JSON array encoded as
     * UTF-8 into the chosen document.
     */
    private void exportNotes(Uri noteBackup) {
        List<Note> backupList;
        try {
            ParcelFileDescriptor pfd = getContentResolver().
                    openFileDescriptor(noteBackup, "w");
            FileOutputStream fileOutputStream =
                    new FileOutputStream(pfd.getFileDescriptor());
            // Cuts off any earlier content, so a shorter export does not leave the tail of a
            // longer old file behind it.
            fileOutputStream.getChannel().truncate(0);
            // The anonymous TypeToken keeps the generic element type, so Gson serializes the list
            // as List<Note> rather than a raw list.
            Type listType = new TypeToken<List<Note>>() {
            }.getType();

            backupList = noteDatabase.getAllNotesOrdered();
            GsonBuilder builder = new GsonBuilder();
            Gson serializer = builder.create();
            String json = serializer.toJson(backupList, listType);
            fileOutputStream.write(json.getBytes(StandardCharsets.UTF_8));
            fileOutputStream.close();
            pfd.close();

            Toast.makeText(this, getString(R.string.export_success),
                    Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, e.getLocalizedMessage());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView. Every tab selection goes to onNavItemSelected, including
     * those made from onBackPressed through setSelectedItemId.
     */
    private void setupBottomNav() {
        bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setOnItemSelectedListener(this::onNavItemSelected);
    }

    /**
     * Removes every added fragment synchronously, allowing state loss because onStop can run after
     * the state is saved. It then empties the container, which is what onStart checks to rebuild
     * the activity.
     */
    private void clearFragments() {
        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitNowAllowingStateLoss();
            }
        }

        if (fragmentContainer != null)
            fragmentContainer.removeAllViews();
    }

    /**
     * True only when the back stack holds an entry and the screen shown is not of the given class,
     * meaning a pushed detail, group or about screen must be popped before the tab can show.
     */
    private boolean isNotCurrentFragment(Class fragment) {
        return fragmentManager.getBackStackEntryCount() > 0 && !fragment.isInstance(currentFragment);
    }

    /**
     * Handles a tab in two steps. If a pushed screen is on top, it pops one entry and sets the pop
     * flag; one transaction then either shows the tab or, after a pop, removes each remembered
     * fragment not of the tab's class. Example: open a detail from the main list (savedFragment is
     * the main list), then tap favorites. The detail is popped; savedFragment is not a
     * NotesFragment, so it is removed, favorites is shown, and savedFragment is cleared.
     */
    private boolean onNavItemSelected(MenuItem item) {
        // Reset on every selection so a flag from an earlier pop cannot carry into this one.
        popToMain = false;
        popToFavorites = false;
        popToSearch = false;

        // Set current nav item
        if (item.getItemId() == R.id.nav_main) {
            currentNavItem = R.id.nav_main;
            if (isNotCurrentFragment(FragmentMain.class)) {
                // Calls the base implementation rather than this class's override, so the tab
                // logic in onBackPressed does not run and reselect a tab from inside this
                // listener.
                super.onBackPressed();
                popToMain = true;
            }
        }
        if (item.getItemId() == R.id.nav_favorites) {
            currentNavItem = R.id.nav_favorites;
            if (isNotCurrentFragment(NotesFragment.class)) {
                super.onBackPressed();
                popToFavorites = true;
            }
        }//Favorites fragment
        if (item.getItemId() == R.id.nav_search) {
            currentNavItem = R.id.nav_search;
            if (isNotCurrentFragment(SearchNotesFragment.class)) {
                super.onBackPressed();
                popToSearch = true;
            }
        }//Search fragment

        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();

        // Enter and exit animations, then the same pair for when this transaction is popped.
        fragmentTransaction.setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_enter,
                R.anim.fragment_exit);

        if (currentNavItem == R.id.nav_main) {
            if (!popToMain) {
                showFragment(fragmentTransaction, mainFragment, "main");

            } else {
                // savedFragment, lastFragment and previousFragment hold what was on screen before
                // a detail, about or group screen. Each one not already of the target type is
                // removed and then cleared, so a later back press does not act on it again.
                if (savedFragment != null) {
                    if (!(savedFragment instanceof FragmentMain)) {
                        fragmentTransaction.remove(savedFragment);
                        showFragment(fragmentTransaction, mainFragment, "main");
                        savedFragment = null;
                    }
                }
                if (lastFragment != null) {
                    if (!(lastFragment instanceof FragmentMain)) {
                        fragmentTransaction.remove(lastFragment);
                        showFragment(fragmentTransaction, mainFragment, "main");
                        lastFragment = null;
                    }
                }
                if (previousFragment != null) {
                    if (!(previousFragment instanceof FragmentMain)) {
                        fragmentTransaction.remove(previousFragment);
                        showFragment(fragmentTransaction, mainFragment, "main");
                        previousFragment = null;
                    }
                }
            }
            // The main list's recycler view and its adapter can each be null, so both are checked
            // before applyPendingUpdates is called on the adapter.
            if (mainFragment.recyclerView != null) {
                if (mainFragment.recyclerView.getAdapter() != null)
                    ((NoteAdapterNew) mainFragment.recyclerView.getAdapter())
                            .applyPendingUpdates();
            }

            toolbarTitle = getString(R.string.title_main);
            getSupportActionBar().setTitle(toolbarTitle);
            getSupportActionBar().setSubtitle(null);
            // Assigned only after showFragment has used the old value to decide what to hide.
            currentFragment = mainFragment;
        }//Main fragment

        else if (currentNavItem == R.id.nav_favorites) {
                if (!popToFavorites) {
                    showFragment(fragmentTransaction, favoritesFragment, "fav");

                } else {
                    if (savedFragment != null) {
                        if (!(savedFragment instanceof NotesFragment)) {
                            fragmentTransaction.remove(savedFragment);
                            showFragment(fragmentTransaction, favoritesFragment, "fav");
                            savedFragment = null;
                        }
                    }
                    if (lastFragment != null) {
                        if (!(lastFragment instanceof NotesFragment)) {
                            fragmentTransaction.remove(lastFragment);
                            showFragment(fragmentTransaction, favoritesFragment, "fav");
                            lastFragment = null;
                        }
                    }
                    if (previousFragment != null) {
                        if (!(previousFragment instanceof NotesFragment)) {
                            fragmentTransaction.remove(previousFragment);
                            showFragment(fragmentTransaction, favoritesFragment, "fav");
                            previousFragment = null;
                        }
                    }
                }

                toolbarTitle = getString(R.string.title_favorites);
                getSupportActionBar().setTitle(toolbarTitle);
                getSupportActionBar().setSubtitle(null);
                currentFragment = favoritesFragment;
            }//Favorites fragment

            else if (currentNavItem == R.id.nav_search) {
                if (!popToSearch) {
                    showFragment(fragmentTransaction, searchFragment, "search");

                } else {
                    if (savedFragment != null) {
                        if (!(savedFragment instanceof SearchNotesFragment)) {
                            fragmentTransaction.remove(savedFragment);
                            showFragment(fragmentTransaction, searchFragment, "search");
                            savedFragment = null;
                        }
                    }
                    if (lastFragment != null) {
                        if (!(lastFragment instanceof SearchNotesFragment)) {
                            fragmentTransaction.remove(lastFragment);
                            showFragment(fragmentTransaction, searchFragment, "search");
                            lastFragment = null;
                        }
                    }
                    if (previousFragment != null) {
                        if (!(previousFragment instanceof SearchNotesFragment)) {
                            fragmentTransaction.remove(previousFragment);
                            showFragment(fragmentTransaction, searchFragment, "search");
                            previousFragment = null;
                        }
                    }
                }
                toolbarTitle = getString(R.string.title_search);
                getSupportActionBar().setTitle(toolbarTitle);
                getSupportActionBar().setSubtitle(null);
                currentFragment = searchFragment;
            }//Search fragment

        // Commit is asynchronous; the fragments change on a later main-thread pass, while the
        // title and currentFragment are already updated.
        fragmentTransaction
                .commit();
        return true;
    }

    /**
     * Queues only the steps needed. It hides the current fragment if its class differs, adds the
     * target under the tag if not yet attached, and shows it if not visible. isAdded and isVisible
     * report the state before this transaction commits.
     */
    private void showFragment(FragmentTransaction fragmentTransaction,
                              Fragment fragmentToShow,
                              String tag) {
        if (!fragmentToShow.getClass().equals(currentFragment.getClass()))
            fragmentTransaction.hide(currentFragment);

        if (!fragmentToShow.isAdded()) {
            fragmentTransaction
                    .add(fragmentContainer.getId(),
                            fragmentToShow, tag);
        }

        if (!fragmentToShow.isVisible()) {
            fragmentTransaction
                    .show(fragmentToShow);
        }
    }

    /**
     * Dispatches picker results. Code 1 from openExportPicker writes the export, and code 3 from
     * openImportPicker restores a JSON note list after the existing notes. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent backup) {
        super.onActivityResult(requestCode, resultCode, backup);
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                Uri backupUri = backup.getData();
                exportNotes(backupUri);
            }

            if (requestCode == 3) {
                List<Note> noteBackup = new ArrayList<>();
                if (backup != null) {
                    Uri backupUri = backup.getData();
                    try {

                        InputStream inputStream =
                                getContentResolver().openInputStream(backupUri);
                        // Turns on the main list's refresh indicator while the import runs.
                        mainFragment.swipeRefresh.setRefreshing(true);

                        JsonReader jsonReader =
                                new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // Lenient mode lets the reader accept JSON that is not strictly well
                        // formed.
                        jsonReader.setLenient(true);

                        JsonElement parseReader = JsonParser.parseReader(jsonReader);

                        Type listType = new TypeToken<List<Note>>() {
                        }.getType();

                        List<Integer> restoredNotes = new ArrayList<>();

                        // Imported orders and ids are moved past the values the database reports.
                        // Example: last order 7 and last id 10 turn an imported note with order 3
                        // and id 2 into order 10 and id 12.
                        int noteShift = noteDatabase.getLastNoteOrder();

                        int id_shift = noteDatabase.getLastNoteId();

                        Gson parseNotes = new Gson();

                        List<Note> notesToImport = parseNotes.fromJson(parseReader, listType);
                        // An empty file parses to no list at all
                        if (notesToImport == null) throw new JsonParseException("No notes array");

                        // Both shifts apply only when noteShift is above zero. With zero, imported
                        // ids and orders are kept as they are, whatever id_shift holds.
                        if (noteShift > 0) {
                            // peek changes each note in place; collect just rebuilds the list
                            // around the same objects.
                            notesToImport = Stream.of(notesToImport)
                                    .peek(note -> offsetNoteId(id_shift, note))
                                    .collect(Collectors.toList());
                            notesToImport = Stream.of(notesToImport)
                                    .peek(note -> offsetNoteOrder(noteShift, note))
                                    .collect(Collectors.toList());
                        }
                        // The latest note with priority 2 seen so far is treated as the head of a
                        // group. groupOrder is its order, and stays -1 until one is seen.
                        Note firstNote = null;

                        int groupOrder = -1;

                        // The first time an id appears, the note is stored. A later entry with the
                        // same id is read as a member of the group headed by the latest priority-2
                        // note. The first such member with a different id creates the group with
                        // the head and titles it from the head's tags; later members are appended
                        // unless hasNextNoteInGroup reports a note after them.
                        for (int i = 0; i < notesToImport.size(); i++) {
                            // Stored only on its first appearance, so a repeated id does not
                            // insert the same note twice.
                            if (!restoredNotes.contains(notesToImport.get(i).getId()))
                                noteDatabase.restoreNote(notesToImport.get(i));
                            // A group head is marked with view type 2 and becomes the head for the
                            // members that follow.
                            if (notesToImport.get(i).getPriority() == 2) {
                                groupOrder = notesToImport.get(i).getOrder();
                                noteDatabase.setViewType(notesToImport.get(i).getId(), 2);
                                firstNote = notesToImport.get(i);
                            }

                            if (restoredNotes.contains(notesToImport.get(i).getId())) {
                                if (firstNote != null) {
                                    // An empty group means no member has been linked yet. The
                                    // head's own repeat is skipped by the id check, so only a real
                                    // member creates the group.
                                    if (noteDatabase.getGroupNotes(groupOrder).isEmpty()) {
                                        if (firstNote.getId() != notesToImport.get(i).getId()) {
                                            noteDatabase.createGroup(firstNote, notesToImport.get(i));
                                            // Tags can be null, in which case the title is stored
                                            // as an empty string.
                                            if (firstNote.getTags() != null) {
                                                noteDatabase
                                                        .setGroupTitle(groupOrder,
                                                                firstNote.getTags());
                                            } else {
                                                noteDatabase
                                                        .setGroupTitle(groupOrder, "");
                                            }
                                        }
                                    }

                                    noteDatabase
                                            .setInGroup(notesToImport.
                                                    get(i).getId(), true);

                                    // The head is never appended to its own group.
                                    if (notesToImport.get(i).getPriority() != 2) {
                                        if (!noteDatabase.hasNextNoteInGroup(groupOrder, notesToImport.
                                                get(i).getId())) {
                                            if (!noteDatabase.getGroupNotes(groupOrder).isEmpty()) {
                                                if (firstNote.getId() != notesToImport.get(i).getId()) {
                                                    noteDatabase
                                                            .addNoteToGroup(groupOrder,
                                                                    notesToImport.get(i));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A repeated id seen before any group head cannot be linked; a
                                    // toast is shown and the loop carries on.
                                    Toast.makeText(this, R.string.import_error,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Recorded after the checks above, so a note's first appearance is
                            // never taken as a repeat.
                            restoredNotes.add(notesToImport.get(i).getId());
                        }

                        Toast.makeText(this, R.string.import_success,
                                Toast.LENGTH_SHORT).show();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Log.e(TAG, getString(R.string.import_error) + e.getMessage());
                    } catch (JsonParseException e) {
                        Toast.makeText(this, R.string.import_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Adds the shift to one note in place; called from the stream peek steps in the import.
     */
    private static void offsetNoteId(int id_shift, Note note) {
        note.setId(note.getId() + id_shift);
    }

    private static void offsetNoteOrder(int noteShift, Note note) {
        note.setOrder(note.getOrder() + noteShift);
    }

    /**
     * Turns back into a tab selection when a remembered fragment says which tab the pushed screen
     * came from; setSelectedItemId then runs onNavItemSelected, which does the pop. A detail
     * opened from a group reopens that group instead. With an empty back stack the home screen is
     * launched, leaving the activity running rather than finishing it.
     */
    @Override
    public void onBackPressed() {
        bottomNav.setVisibility(View.VISIBLE);

        if (fragmentManager.getBackStackEntryCount() > 0) {
            // && binds tighter than ||, so there are three alternatives: lastFragment is the main
            // list, previousFragment is the main list with no savedFragment, or savedFragment is
            // the main list.
            if (lastFragment != null && lastFragment instanceof FragmentMain ||
                    previousFragment != null && previousFragment instanceof FragmentMain &&
                            savedFragment == null ||
                    savedFragment != null && savedFragment instanceof FragmentMain) {
                // Cleared only in the group-from-main case, so a later back press with the same
                // fields does not pick the main tab again.
                if (previousFragment != null && previousFragment instanceof FragmentMain)
                    if (savedFragment == null)
                        previousFragment = null;

                bottomNav.setSelectedItemId(R.id.nav_main);
            } else if (lastFragment != null && lastFragment instanceof NotesFragment ||
                    savedFragment != null && savedFragment instanceof NotesFragment) {
                bottomNav.setSelectedItemId(R.id.nav_favorites);
            } else if (lastFragment != null && lastFragment instanceof SearchNotesFragment ||
                    savedFragment != null && savedFragment instanceof SearchNotesFragment) {
                bottomNav.setSelectedItemId(R.id.nav_search);

            } else if (detailFragment != null && detailFragment.isVisible() && noteOrder > 0) {

                // Popping the detail entry undoes its hide and brings the group screen back.
                // openGroup, with restoringGroup set, then only restores the title, subtitle and
                // currentFragment without pushing another entry.
                restoringGroup = true;
                super.onBackPressed();
                openGroup(noteOrder);
            } else if (previousFragment != null && previousFragment instanceof FragmentMain &&
                    restoringGroup) {
                // A group that was opened from the main list and reached again by restoring is
                // popped with the base back, with no tab reselected.
                super.onBackPressed();
            }
        } else {
            Intent exitApp = new Intent(Intent.ACTION_MAIN);
            exitApp.addCategory(Intent.CATEGORY_HOME);
            exitApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(exitApp);
        }

    }

    protected boolean isMarshmallowOrNewer() {
        // True from API 23 up, since LOLLIPOP_MR1 is 22.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    // Request the storage permission
    protected void requestStoragePermissions() {
        // Read and write storage access are requested together, under request code 200.
        String[] REQUIRED_SDK_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(REQUIRED_SDK_PERMISSIONS, 200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();

        // Window features have to be requested before content is set, so the fullscreen preference
        // is applied before super.onCreate and setContentView.
        if (prefs.getBoolean("status_bar", false)) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        AndroidThreeTen.init(this);

        mainFragment                      = new FragmentMain();
        favoritesFragment = new NotesFragment();
        searchFragment    = new SearchNotesFragment();
        groupFragment     = new FragmentGroup();

        // With readAgain false, defaults from the preferences XML are written only when they have
        // not been applied before.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        darkMode                          = prefs.getBoolean("mode", false);
        // Set before setContentView so the layout inflates with the chosen light or dark theme.
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);

        setContentView(R.layout.activity_main);

        fragmentContainer = findViewById(R.id.fragment_container);

        fragmentContainer.removeAllViews();

        currentFragment = mainFragment;

        currentNavItem = R.id.nav_main;

        if (isMarshmallowOrNewer())
            requestStoragePermissions();

        MobileAds.initialize(this, initializationStatus -> {
            Log.i(TAG, "Initializing MobileAds");

        });

        autoSaveAnimation = findViewById(R.id.auto_save_animation);
        autoSaveView = findViewById(R.id.auto_save_overlay);

        activityLauncher = Util.createBackupPicker(this);

        // A non-zero auto_save_status is consumed once: 1 plays the animation, -1 shows a toast,
        // and the key is then removed so the next start shows nothing.
        if (prefs.getInt("auto_save_status", 0) != 0) {
            if (prefs.getInt("auto_save_status", 0) == 1) {
                playAutoSaveAnimation();
            }
            if (prefs.getInt("auto_save_status", 0) == -1) {
                Toast.makeText(this, "Auto save not performed", Toast.LENGTH_SHORT).show();
            }
            prefsEditor.remove("auto_save_status").apply();
        }

        // The resizer's constructor registers its listeners on the content view, so no reference
        // to it is kept.
        new KeyboardResizer(this);

        // All three tabs are added in a single transaction with favorites and search hidden, so
        // later tab switches only hide and show them.
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.
                add(fragmentContainer.getId(),
                        mainFragment, "main");
        fragmentTransaction.
                add(fragmentContainer.getId(),
                        favoritesFragment, "fav");
        fragmentTransaction.hide(favoritesFragment);
        fragmentTransaction.
                add(fragmentContainer.getId(),
                        searchFragment, "search");
        fragmentTransaction.hide(searchFragment);
        fragmentTransaction.
                commit();

        setupBottomNav();

        // Import, export, share and openGroup all read this helper.
        noteDatabase = new NotesDatabaseHelper(this);

        RateDialog rateDialog = new RateDialog.Builder(this)
                .setDaysDelay(3)
                .setMinOpenings(8)
                .build();

        rateDialog.showIfDue();
    }

    /**
     * Runs once the fragments have started and set the action bar. A note edited from a group
     * comes back with that group's order under "ext_note_order", and the group is shown again.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Zero, the default, means the activity was not started from a group edit.
        int groupOrder = getIntent().getIntExtra("ext_note_order", 0);
        if (groupOrder > 0)
            openGroup(groupOrder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_new_note) {
            Intent start = new Intent(this, ActivityNewEditNote.class);
            startActivity(start);
            return true;
        }
        if (id == R.id.action_share) {
            Util.shareNotesJson(this, noteDatabase.getVisibleNotes());
            return true;
        }
        if (id == R.id.action_settings) {
            Intent settingsActivity = new Intent(this, ActivitySettings.class);
            startActivity(settingsActivity);
            return true;
        }
        if (id == R.id.action_export) {
            Util.showInfoDialog(this, getString(R.string.export_dialog_message), this::onExportConfirmed);
            return true;
        }
        if (id == R.id.action_import) {
            Util.showInfoDialog(this, getString(R.string.import_dialog_message), this::onImportConfirmed);
            return true;
        }
        if (id == R.id.action_about) {
            // lastFragment remembers the tab for back; the other two are cleared so onBackPressed
            // matches on this one.
            lastFragment = currentFragment;
            savedFragment = null;
            previousFragment = null;
            bottomNav.setVisibility(View.GONE);
            Fragment aboutFragment = new AboutFragment();
            FragmentTransaction
                    fragmentTransaction =
                    fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);
            // Replaced by removal rather than hiding; popping the entry re-adds the tab fragment.
            fragmentTransaction
                    .remove(currentFragment)
                    .add(fragmentContainer.getId(), aboutFragment, "about");
            fragmentTransaction.addToBackStack(null);
            currentFragment = aboutFragment;
            fragmentTransaction.commit();
            return true;
        }
        if (id == R.id.action_contact) {
            Util.emailApp(this);
            return true;
        }
        if (id == R.id.action_exit) {
            finishAffinity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onExportConfirmed(DialogInterface dialog, int which) {
        openExportPicker();
    }

    private void onImportConfirmed(DialogInterface dialog, int which) {
        openImportPicker();
    }

    private void openImportPicker() {
        Intent importIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        importIntent.addCategory(Intent.CATEGORY_OPENABLE);
        importIntent.setType("application/*");
        startActivityForResult(importIntent, 3);
    }

    /**
     * After onStop has cleared the fragments, the container is empty and the activity restarts
     * itself with the same intent so onCreate builds the tabs again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Hides the overlay if the animation was still flagged as running when the activity was
        // left.
        if (animating) {
            autoSaveAnimation.setVisibility(View.GONE);
            autoSaveView.setVisibility(View.GONE);
        }

        bottomNav.setVisibility(View.VISIBLE);

        if (fragmentContainer.getChildCount() == 0) {
            finish();
            startActivity(getIntent());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        clearFragments();
    }

    /**
     * Shows the group with the given order: it sets the title and subtitle, then replaces the
     * current screen with the group fragment in a new back stack entry. With restoringGroup set,
     * the fragment is already back from a pop, so only the title, subtitle and currentFragment
     * change.
     */
    public void openGroup(int order) {
        noteOrder = order;
        Bundle bundle = new Bundle();
        bundle.putInt("externalNoteOrder", order);
        groupFragment.setArguments(bundle);
        toolbarTitle = getString(R.string.title_group);
        getSupportActionBar().setTitle(toolbarTitle);
        // The subtitle is found through three lookups: the group's first note id, then the group
        // order for that first note, then that group's title.
        getSupportActionBar().setSubtitle(noteDatabase.getNoteGroupTitle(noteDatabase
                .getGroupOrderByFirst(noteDatabase
                        .getGroupFirstNoteId(order))));

        if (!restoringGroup)
            previousFragment = currentFragment;
        // Pushing a group clears the other remembered fragments, so onBackPressed judges from
        // previousFragment alone.
        lastFragment = null;
        savedFragment = null;

        FragmentTransaction
                fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_enter,
                R.anim.fragment_exit);

        if (!restoringGroup) {
            fragmentTransaction
                    .addToBackStack(null);
            fragmentTransaction
                    .remove(currentFragment)
                    .add(R.id.fragment_container,
                            groupFragment, "group");
        }

        currentFragment = groupFragment;

        fragmentTransaction
                .commit();
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * Opens a note detail with a shared-element transition from the tapped title and text views.
     * The bundle also carries the current group order and toolbar title so the detail can restore
     * them.
     */
    public void openNoteDetail(Bundle bundle, TextView title, TextView detailView) {

        bundle.putString("transition_name_title",
                ViewCompat.getTransitionName(title));
        bundle.putString("transition_name_details",
                ViewCompat.getTransitionName(detailView));
        bundle.putInt("ext_note_order", noteOrder);
        bundle.putString("toolbar_title_on_back", toolbarTitle);

        detailFragment = new NoteDetailFragment();
        detailFragment.setArguments(bundle);

        savedFragment = currentFragment;

        FragmentTransaction
                fragmentTransaction =
                fragmentManager.beginTransaction();

        // Fragment shared-element transitions need reordering allowed to run.
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction
                .addSharedElement(title,
                        ViewCompat.getTransitionName(title));
        fragmentTransaction
                .addSharedElement(detailView,
                        ViewCompat.getTransitionName(detailView));
        fragmentTransaction.setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_enter,
                R.anim.fragment_exit);
        fragmentTransaction
                .addToBackStack(null);
        // The list is hidden rather than removed so it keeps its view and state, and popping the
        // entry shows it again.
        fragmentTransaction
                .hide(currentFragment)
                .add(fragmentContainer.getId(), detailFragment);
        fragmentTransaction
                .commit();

               currentFragment = detailFragment;
               bottomNav.setVisibility(View.GONE);
    }

    /**
     * Plays the auto-save animation once at half speed over an overlay. The listener hides both
     * views and clears animating when it ends, and the stored status is removed so it does not
     * replay on the next start.
     */
    public void playAutoSaveAnimation() {
        autoSaveAnimation.setAnimation(darkMode ? R.raw.auto_save_dark : R.raw.auto_save_light);
        autoSaveAnimation.setVisibility(View.VISIBLE);

        autoSaveAnimation.setRepeatCount(0);
        autoSaveAnimation.setSpeed(0.5f);
        autoSaveAnimation.addAnimatorListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        autoSaveAnimation.setVisibility(View.GONE);
                        autoSaveView.setVisibility(View.GONE);
                    }
                });

        autoSaveAnimation.playAnimation();
        autoSaveView.setVisibility(View.VISIBLE);
        prefsEditor.remove("auto_save_status").apply();
    }

    public NotesDatabaseHelper getNoteDatabase() {
        return noteDatabase;
    }

    /**
     * Sizes the activity's content view to the visible window frame whenever a layout pass changes
     * that frame, for example when the soft keyboard opens or closes.
     */
    public static class KeyboardResizer {

       private final View                           contentView;
       private final FrameLayout.LayoutParams contentParams;
       private final Rect visibleFrame     = new Rect();
       private       int  lastHeight;

       public KeyboardResizer(Activity act) {
           final var content = (FrameLayout) act.findViewById(android.R.id.content);
           this.contentView = content.getChildAt(0);
           // Each layout change pins the content view's top edge to 0.
           contentView.addOnLayoutChangeListener(
                   (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> v.setTop(0));

           contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustLayout);

           this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
       }

       private int getVisibleHeight() {
           contentView.getWindowVisibleDisplayFrame(visibleFrame);
           return visibleFrame.height();
       }

       private void adjustLayout() {
           final var usableHeightNow = getVisibleHeight();

           // Only a changed height is acted on, since requestLayout itself triggers another global
           // layout. Example: the height drops from 2000 to 1200 px as the keyboard opens; the
           // view is sized and laid out to the frame, and lastHeight becomes 1200, so the next
           // pass at 1200 does nothing.
           if (usableHeightNow != lastHeight) {
               final var heightDifference = usableHeightNow / 4;
               if (heightDifference < 0) contentParams.height = usableHeightNow;
               else contentParams.height = usableHeightNow;

               contentView.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrame.bottom);
               contentView.requestLayout();
               lastHeight = usableHeightNow;
           }
       }
    }
}
