package pl.torrolor.simplenotepad.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import documentfile.DocumentFile;
import gson.GsonBuilder;

import pl.torrolor.simplenotepad.NoteAdapterNew;
import pl.torrolor.simplenotepad.NotesDatabaseHelper;
import pl.torrolor.simplenotepad.Note;
import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.Util;

public class FragmentMain extends Fragment {

    private final static String LOG_TAG = FragmentMain.class.getName();
    private final String stateKey = "recycler_state";
    private NotesDatabaseHelper database; // Connection to database

    private GridLayoutManager layoutManager;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    // Attribute for drag and swap support
    private int threshold;
    private boolean targetFound;
    private View hoverTarget, highlightedView, draggedView;
    private boolean swapPending;
    private boolean autoExportPending; // flag for deferred backup

    public List notes; // List of records fetched from database
    public RecyclerView recyclerView;
    public boolean isDragging;
    int draggedPosition, targetPosition;

    private String autoBackupUri;
    private NoteAdapterNew adapter;
    public SwipeRefreshLayout swipeRefresh;
    private AdRequest adRequest;
    private View rootView;
    private AppCompatImageView emptyImage;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public FragmentMain(){}

    private void handleDrop(RecyclerView recyclerView) {
        if (targetFound && highlightedView != null) {
            // Dropping a note onto a group adds the note to that group
            if (recyclerView.h0(highlightedView).l() == 2
                    && recyclerView.h0(draggedView).l() != 2) {
                int draggedPos = recyclerView.f0(draggedView);
                if (draggedPos != RecyclerView.NO_POSITION
                        && !database.isInGroup(((Note) notes.get(draggedPos)).getId(), recyclerView.f0(highlightedView) + 1)) {
                    // The note is read again by adapter position rather than reusing draggedPos,
                    // so it must still sit at that index when this runs.
                    Note inserted = (Note) notes.get(recyclerView.f0(draggedView));
                    Note anchor = (Note) notes.get(recyclerView.f0(highlightedView));
                    ((NoteAdapterNew.EditableNoteHolder) recyclerView.h0(highlightedView)).insertNote(anchor.getPosition(), inserted);
                    // The group flag is set before the note leaves the list below; removing it
                    // first would make every later f0(draggedView) lookup point at another note.
                    database.setGrouped(database.getIdByPosition(((Note) notes.get(recyclerView.f0(draggedView))).getPosition()), true);
                    String groupTitle = database.getGroupTitle(((Note) notes.get(recyclerView.f0(highlightedView))).getPosition());
                    if (groupTitle != null) {
                        database.setGroupTitle(((Note) notes.get(recyclerView.f0(highlightedView))).getPosition(), groupTitle);
                    }
                    // Removal comes last because every earlier step finds the dragged note through
                    // its adapter position.
                    notes.remove(recyclerView.f0(draggedView));
                    adapter.j();
                    // Clearing the flag stops the merge branch below from treating the same drop
                    // as a second, note-on-note drop.
                    swapPending = false;
                }
            }
            // Dropping a note onto another note merges both into a new group
            if (swapPending || recyclerView.h0(highlightedView).l() == 1) {
                if (recyclerView.h0(draggedView).l() == 1) {
                    // A view that is animating out or detached reports NO_POSITION, and
                    // notes.get(-1) would throw, so the drop is ignored instead.
                    if (recyclerView.f0(highlightedView) == RecyclerView.NO_POSITION || recyclerView.f0(draggedView) == RecyclerView.NO_POSITION) {
                        return;
                    }
                    database.setGrouped(database.getIdByPosition(((Note) notes.get(recyclerView.f0(highlightedView))).getPosition()), true);
                    database.setGrouped(database.getIdByPosition(((Note) notes.get(recyclerView.f0(draggedView))).getPosition()), true);
                    // The target note becomes the group (type 2) and keeps its slot, while the
                    // dragged note is folded into it and taken out of the list.
                    database.setType(database.getIdByPosition(((Note) notes.get(recyclerView.f0(highlightedView))).getPosition()), 2);
                    database.createGroup((Note) notes.get(recyclerView.f0(highlightedView)), (Note) notes.get(recyclerView.f0(draggedView)));
                    ((NoteAdapterNew) recyclerView.getAdapter()).setItemType(recyclerView.f0(highlightedView), 2);
                    notes.remove(recyclerView.f0(draggedView));
                    adapter.j();
                    swapPending = false;
                }
            }
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) x1().findViewById(R.id.toolbar);
        // The popup theme must be set before setSupportActionBar so that the menus inflated by the
        // action bar use it.
        toolbar.setPopupTheme(((ActivityMain) x1()).lightTheme ? R.style.AppThemePopupMenuLight : R.style.AppThemePopupMenuDark);
        ((ActivityMain) x1()).setSupportActionBar(toolbar);
    }

    private void promptFolderAccess(int descRes){
        Util.showDialog(x1(), W(descRes), (dialog, which) ->
                openFolderPicker(dialog, which)
        );
    }

    private void setupRecycler(View v, List notes) {
        recyclerView = v.findViewById(R.id.recycler_view);
        // The scrollbars fade by default; turning the preference off also zeroes the fade duration
        // so they stay fully visible.
        if (prefs.getBoolean("fading_scrollbars", true)) recyclerView.setScrollbarFadingEnabled(true);
        else {
            recyclerView.setScrollbarFadingEnabled(false);
            recyclerView.setScrollBarFadeDuration(0);
        }

        ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        preDrawListener =
                () -> runOnceOnPreDraw();
        vto.addOnPreDrawListener(preDrawListener);
        // The list uses two columns, which the even/odd position checks in the drag callback
        // depend on.
        layoutManager = new GridLayoutManager(w(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoteAdapterNew(notes, this);
        recyclerView.setAdapter(adapter);
        // Drag threshold in pixels, used on both axes to decide whether the dragged view sits over
        // another item.
        threshold = Util.getDragThreshold(z1());
    }

    private void writeNotesJson(OutputStream fileStream) throws IOException {
        // All notes, including grouped children, are serialized, not just the top-level list shown
        // on screen.
        String notesJson = new GsonBuilder().create().toJson(database.getAllNotes(),
                new TypeToken<List<Note>>() {
                }.d());
        fileStream.write(notesJson.getBytes(StandardCharsets.UTF_8));
        // The stream is closed here, so the caller must not reuse it after this returns.
        fileStream.close();
        ((ActivityMain) x1()).onBackupWritten();
    }

    private DocumentFile openAutoBackupFile() {
        Log.i(LOG_TAG, "Trying to write data to URI " + autoBackupUri);
        Uri uri = Uri.parse(autoBackupUri);
        DocumentFile autoBackupFile = DocumentFile.fromTreeUri(x1(), uri);
        // "-1" is the fallback name when no filename preference is stored, so a file named "-1" is
        // looked up or created.
        String filename = ((ActivityMain) x1()).getPrefs().getString("notes_auto_export_filename", "-1");
        DocumentFile newAutoBackupFile = autoBackupFile.findFile(filename);
        if (newAutoBackupFile != null) Log.i(LOG_TAG, "Auto backup file exists, trying to overwrite data");
        if (newAutoBackupFile == null) {
            Log.i(LOG_TAG, "Auto backup file does not exist, creating new one");
            // A null from createFile means the folder grant is no longer usable, so the user is
            // asked to pick the folder again and null is returned.
            newAutoBackupFile = autoBackupFile.createFile("application/*", filename);
            if (newAutoBackupFile == null) {
                promptFolderAccess(R.string.err_auto_export_cannot_create_file);
            }
        }
        return newAutoBackupFile;
    }


    // Method responsible for setting up the ad
    private void setupAd(View root_view) {
        // Initialize views
        RelativeLayout adLayout = root_view.findViewById(R.id.ad_layout);
        AdView banner = new AdView(root_view.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set banner layout position
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, root_view.findViewById(R.id.recycler_view).getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.setLayoutParams(params);

        // Set banner ID and size
        banner.setAdUnitId("YOUR_AD_UNIT_ID");
        banner.setAdSize(AdSize.i);
        adLayout.addView(banner); // add the ad on the layout

        // give the new banner a generated view ID
        banner.setId(Util.generateViewId(x1()));

        // set adRequest
        adRequest = new AdRequest.Builder().build();

        // run ad loading on UI thread
        x1().runOnUiThread(()->loadAd(banner));
    }

    // This method opens folder picker
    private void openFolderPicker(DialogInterface d, int i) {
        Log.i(LOG_TAG, "Trying to get access the desired folder");
        // Ask user for the desired folder to hold auto backup files, and obtain URI access
        Intent backupFolderRequestIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain) x1()).folderPickerLauncher.launch(backupFolderRequestIntent);
    }

    /**
     * Returning true lets the current frame draw; V1 runs once, before the first draw of the list.
     */
    private boolean runOnceOnPreDraw() {
        V1(); // run method once on pre draw

        // remove the listener so this block runs only once
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        return true;
    }

    private void loadAd(AdView banner) {

        // load ad
        banner.loadAd(adRequest);
    }

    // Method which handles SwipeRefresh
    private void reloadNotes() { // executed on refreshing SwipeRefresh
        // Reload notes from database
        notes.clear();
        notes.addAll(database.getNotes());
        // Update UI
        adapter.j();
        // Finish SwipeRefresh
        swipeRefresh.setRefreshing(false);
    }

    public void exportAutoBackup() {

        // Ask user to provide folder access if not provided
        if (autoBackupUri.isEmpty()) {
            promptFolderAccess(R.string.err_auto_export_cannot_load_dir);
        }
        // If access provided, use it to get access to files inside chosen folder
        if (!autoBackupUri.isEmpty()) {
            OutputStream fileStream;
            // Get access to the auto backup file
            DocumentFile autoBackupDocFile = openAutoBackupFile();
            // If file exists or has been created
            if (autoBackupDocFile != null) {
                // Open output stream
                try {
                    fileStream = x1().getContentResolver().openOutputStream(autoBackupDocFile.getUri());
                } catch (FileNotFoundException e) {
                    fileStream = null;
                    // With a null stream, writeNotesJson will fail when it writes, so an
                    // unopenable URI ends the export in an error rather than with a partial write.
                    Util.handleError(x1(),e, "The provided URI could not be opened");
                }
                // Write data to the file
                try {
                    writeNotesJson(fileStream);
                } catch (IOException e) {
                    Util.handleError(x1(),e, "An IOException during writing data to newly created file");
                }
            }
        }
    }

    // Export variant used after a drop, applying the drop before writing
    public void exportAutoBackupAfterDrop(RecyclerView recyclerView) {
        // Same flow as exportAutoBackup, except the pending drop is applied to the database before
        // the JSON is built.
        if (autoBackupUri.isEmpty()) {
            promptFolderAccess(R.string.err_auto_export_cannot_load_dir);
        }
        if (!autoBackupUri.isEmpty()) {
            OutputStream fileStream;
            DocumentFile autoBackupDocFile = openAutoBackupFile();
            if (autoBackupDocFile != null) {
                try {
                    fileStream = x1().getContentResolver().openOutputStream(autoBackupDocFile.getUri());
                } catch (FileNotFoundException e) {
                    fileStream = null;
                    Util.handleError(x1(),e, "The provided URI could not be opened");
                }
                try {
                    // Apply the drop to the database before writing JSON
                    handleDrop(recyclerView);
                    writeNotesJson(fileStream);
                } catch (IOException e) {
                    Util.handleError(x1(),e, "An IOException during writing data to newly created file");
                }
            }
        }
    }

    @Override
    public void K0() {
        super.K0();
        emptyImage.setVisibility(View.GONE);
    }

    @Override
    public void P0() {
        super.P0();

        emptyImage = rootView.findViewById(R.id.empty_image);
        // if there aren't any notes, show the empty-list image
        if (notes.isEmpty()) {
            // Uses the deprecated single locale; values such as "pl_PL" or "pl_" pick the Polish
            // artwork for the empty state.
            String localeLanguage = Q().getConfiguration().locale.toString();
            int imageResource;
            if (localeLanguage.equals("pl_PL") || localeLanguage.equals("pl_")) {
                imageResource = R.drawable.empty_pl;
            } else {
                imageResource = R.drawable.empty;
            }
            emptyImage.setImageResource(imageResource);
            emptyImage.setVisibility(View.VISIBLE);
        } else emptyImage.setVisibility(View.GONE);
    }

    @Override
    public void R0() {
        super.R0();
        setupToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupAd(view);
        // Database and prefs come from u0, so this fragment expects u0 to have run before the view
        // is created.
        notes = database.getNotes();
        setupRecycler(view, notes);

        ItemTouchHelper.SimpleCallback swipeHandler = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

            @Override
            public boolean r() { // mark that a drag has started
                isDragging = true;
                return super.r();
            }

            @Override
            public void A(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.A(viewHolder, actionState);

                //Change alpha of the view to make the drag more visible
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    Objects.requireNonNull(viewHolder);
                    viewHolder.a.setAlpha(0.5f);
                }
                // After the drop, cancel the target if the dragged view ended up too far from it
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (draggedView != null && highlightedView != null) {
                        // Both positions even: compare vertical positions
                        if (draggedPosition % 2 == 0 && targetPosition % 2 == 0
                                && !Util.isNear(draggedView.getY(), highlightedView.getY(), 150)) {
                            targetFound = false;
                        }
                        // Odd and even positions: compare horizontal positions
                        if (draggedPosition % 2 != 0 && targetPosition % 2 == 0
                                && !Util.isNear(draggedView.getX(), highlightedView.getX(), 150))
                            targetFound = false;
                        // Even and odd positions: compare horizontal positions
                        if (draggedPosition % 2 == 0 && targetPosition % 2 != 0
                                && !Util.isNear(draggedView.getX(), highlightedView.getX(), 150))
                            targetFound = false;
                        // Both positions odd: compare vertical positions
                        if (draggedPosition % 2 != 0 && targetPosition % 2 != 0
                                && !Util.isNear(draggedView.getY(), highlightedView.getY(), 150))
                            targetFound = false;
                    }
                }
            }

            @Override
            public void B(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public int D(RecyclerView recyclerView,
                         RecyclerView.ViewHolder viewHolder) {
                // Zero movement flags turn off the helper's own drag and swipe, so hovering over
                // an item groups it instead of reordering.
                return 0;
            }


            @Override
            public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { // executed after dragging finished
                super.c(recyclerView, viewHolder);
                viewHolder.a.setAlpha(1.0f);
                // A group can never be put into a note or into another group, so those cases only
                // show a toast and leave the database unchanged.
                if (targetFound && highlightedView != null) {
                    if (recyclerView.h0(highlightedView).l() == 1
                            && recyclerView.h0(draggedView).l() == 2) {
                        Toast.makeText(FragmentMain.this.z1(),
                                R.string.err_move_note_into_group,
                                Toast.LENGTH_SHORT).show();
                    } else if (recyclerView.h0(highlightedView).l() == 2
                            && recyclerView.h0(draggedView).l() == 2) {
                        Toast.makeText(FragmentMain.this.z1(),
                                R.string.err_move_group_into_group,
                                Toast.LENGTH_SHORT).show();
                    } else if (((ActivityMain) FragmentMain.this.x1()).getPrefs().getBoolean("auto_export", false)) {
                        exportAutoBackupAfterDrop(recyclerView);
                    } else {
                        handleDrop(recyclerView);
                    }
                    // The target is reset whatever the outcome, so the next drag starts without a
                    // stale target.
                    targetFound = false;
                }
                adapter.j();
                isDragging = false;
                // Export the new order once the drag has finished
                if (FragmentMain.this.d0() && autoExportPending
                        && ((ActivityMain) FragmentMain.this.x1()).getPrefs().getBoolean("auto_export", false)) {
                    exportAutoBackup();
                    autoExportPending=false;
                }
            }

            @Override
            public void u(Canvas c, RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder, float dX, float dY,
                          int actionState, boolean isCurrentlyActive) {
                super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    int toPosition = -1;
                    int[] loc = new int[2];

                    // The dragged view is looked up again on each frame through its current
                    // adapter position.
                    draggedView = recyclerView.Z(viewHolder.j()).a;

                    // Search visible views for target
                    for (int i = layoutManager.f2();
                         i <= layoutManager.i2(); i++) {
                        // Don't check the dragged view
                        if (recyclerView.Z(i).a == draggedView)
                            continue;
                        hoverTarget = recyclerView.Z(i).a;
                        hoverTarget.getLocationInWindow(loc);
                        // Window coordinates are moved into the list's coordinate space by
                        // subtracting the status and action bar heights, so they can be compared
                        // with getY. For example, 600 - 72 - 168 = 360.
                        toPosition = loc[1] - Util.getStatusBarHeight(FragmentMain.this.z1()) - Util.getActionBarHeight(FragmentMain.this.z1());
                        // If the dragged view is over the target, stop searching
                        if (
                                Util.isNear(draggedView.getX(),
                                loc[0], threshold) &&
                                Util.isNear(draggedView.getY(),
                                        toPosition, threshold) &&
                                draggedView != hoverTarget) {
                            break;
                        }
                    }
                    // Without any target there is nothing to do
                    if (hoverTarget == null) return;
                    // Highlight the target while the dragged view is over it, otherwise reset its background
                    if (
                            Util.isNear(draggedView.getX(),
                                    loc[0], threshold) &&
                                    Util.isNear(draggedView.getY(),
                                            toPosition, threshold)) {
                        highlightedView = hoverTarget;
                        highlightedView.setBackgroundResource(R.drawable.bg_selected_strict);
                        targetFound = true;
                        draggedPosition = recyclerView.f0(draggedView);
                        targetPosition = recyclerView.f0(highlightedView);
                        swapPending = true;
                    } else {
                        if (highlightedView != null) {
                            highlightedView.setBackground(ContextCompat.getDrawable(FragmentMain.this.z1(), R.drawable.bg_selected));
                            swapPending = false;
                        }
                    }

                }
            }

            @Override
            public boolean y(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.j();
                int toPosition = target.j();

                if (fromPosition < toPosition) {
                    // Shift notes to newly available free place
                    database.updatePosition(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getPosition());
                    // If group, then also shift children
                    if (database.isGroup(((Note) notes.get(fromPosition)).getId()))
                        database.updateChildrenPosition(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getPosition());

                    // notes is still in the old order during this loop, so each note takes its
                    // neighbour's old position; the list is reloaded only afterwards.
                    for (int i = fromPosition; i <= toPosition - 1; i++) {
                        database.updatePosition(((Note) notes.get(i + 1)).getId(), ((Note) notes.get(i)).getPosition());
                        // If group, then also shift children
                        if (database.isGroup(((Note) notes.get(i + 1)).getId()))
                            database.updateChildrenPosition(((Note) notes.get(i + 1)).getId(), ((Note) notes.get(i)).getPosition());
                    }
                } else if (fromPosition > toPosition) {
                    // Shift notes to newly available free place
                    database.updatePosition(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getPosition());
                    // If group, then also shift children
                    if (database.isGroup(((Note) notes.get(fromPosition)).getId()))
                        database.updateChildrenPosition(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getPosition());

                    // Moving up is the mirror case: each note from the target to the source shifts
                    // down by one slot.
                    for (int i = fromPosition; i >= toPosition + 1; i--) {
                        database.updatePosition(((Note) notes.get(i - 1)).getId(), ((Note) notes.get(i)).getPosition());
                        // If group, then also shift children
                        if (database.isGroup(((Note) notes.get(i - 1)).getId()))
                            database.updateChildrenPosition(((Note) notes.get(i - 1)).getId(), ((Note) notes.get(i)).getPosition());
                    }
                }
                // Update UI
                recyclerView.getAdapter().l(fromPosition, toPosition);
                // Reload data from db so order persists correctly
                notes.clear();
                notes.addAll(database.getNotes());
                autoExportPending = true;
                return true;
            }

        };
        ItemTouchHelper mIth = new ItemTouchHelper(swipeHandler);
        mIth.attachToRecyclerView(recyclerView);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setProgressBackgroundColorSchemeColor(Util.getThemeColor(z1(),
                R.attr.bg_primary));
        // Sets what will happen after refreshing SwipeRefresh action
        swipeRefresh.setOnRefreshListener(this::reloadNotes);
    }

    @Override
    public View Y() {
        return rootView;
    }

    @Override
    public void u0(Bundle savedInstanceState) {
        super.u0(savedInstanceState);
        // Initialize database
        database = new NotesDatabaseHelper(w());

        prefs = PreferenceManager.getDefaultSharedPreferences(z1()); // get shared prefs
        prefsEditor = prefs.edit(); // get editor for shared prefs
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prefs is set in u0, which runs before this; autoBackupUri is empty when no folder has
        // been granted, and the export methods check for that.
        t1();
        autoBackupUri =
                prefs.getString("auto_backup_uri", "");
        return inflater.inflate(R.layout.content_main, container, false);

    }

    public void refreshAdapter(int pos) {
        // The new adapter gets a fresh list from the database, while the notes field still refers
        // to the list held by the old adapter; pos is not used.
        NoteAdapterNew noteAdapter = new NoteAdapterNew(database.getNotes(), this);
        recyclerView.setAdapter(noteAdapter);
    }


}
