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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import androidx.documentfile.provider.DocumentFile;
import com.google.gson.GsonBuilder;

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
            if (recyclerView.getChildViewHolder(highlightedView).getItemViewType() == 2
                    && recyclerView.getChildViewHolder(draggedView).getItemViewType() != 2) {
                int draggedPos = recyclerView.getChildAdapterPosition(draggedView);
                if (draggedPos != RecyclerView.NO_POSITION
                        && !database.groupLinkExists(((Note) notes.get(draggedPos)).getId(), recyclerView.getChildAdapterPosition(highlightedView) + 1)) {
                    // The note is read again by adapter position rather than reusing draggedPos,
                    // so it must still sit at that index when this runs.
                    Note inserted = (Note) notes.get(recyclerView.getChildAdapterPosition(draggedView));
                    Note anchor = (Note) notes.get(recyclerView.getChildAdapterPosition(highlightedView));
                    ((NoteAdapterNew.EditableNoteHolder) recyclerView.getChildViewHolder(highlightedView)).insertNote(anchor.getOrder(), inserted);
                    // The group flag is set before the note leaves the list below; removing it
                    // first would make every later getChildAdapterPosition(draggedView) lookup
                    // point at another note.
                    database.setInGroup(database.getNoteIdByOrder(((Note) notes.get(recyclerView.getChildAdapterPosition(draggedView))).getOrder()), true);
                    String groupTitle = database.getGroupTitle(((Note) notes.get(recyclerView.getChildAdapterPosition(highlightedView))).getOrder());
                    if (groupTitle != null) {
                        database.setGroupTitle(((Note) notes.get(recyclerView.getChildAdapterPosition(highlightedView))).getOrder(), groupTitle);
                    }
                    // Removal comes last because every earlier step finds the dragged note through
                    // its adapter position.
                    notes.remove(recyclerView.getChildAdapterPosition(draggedView));
                    adapter.notifyDataSetChanged();
                }
                // Clearing the flag stops the merge branch below from treating the same drop
                // as a second, note-on-note drop.
                swapPending = false;
            }
            // Dropping a note onto another note merges both into a new group
            if (swapPending || recyclerView.getChildViewHolder(highlightedView).getItemViewType() == 1) {
                if (recyclerView.getChildViewHolder(draggedView).getItemViewType() == 1) {
                    // A view that is animating out or detached reports NO_POSITION, and
                    // notes.get(-1) would throw, so the drop is ignored instead.
                    if (recyclerView.getChildAdapterPosition(highlightedView) == RecyclerView.NO_POSITION || recyclerView.getChildAdapterPosition(draggedView) == RecyclerView.NO_POSITION) {
                        return;
                    }
                    database.setInGroup(database.getNoteIdByOrder(((Note) notes.get(recyclerView.getChildAdapterPosition(highlightedView))).getOrder()), true);
                    database.setInGroup(database.getNoteIdByOrder(((Note) notes.get(recyclerView.getChildAdapterPosition(draggedView))).getOrder()), true);
                    // The target note becomes the group (type 2) and keeps its slot, while the
                    // dragged note is folded into it and taken out of the list.
                    database.setViewType(database.getNoteIdByOrder(((Note) notes.get(recyclerView.getChildAdapterPosition(highlightedView))).getOrder()), 2);
                    database.createGroup((Note) notes.get(recyclerView.getChildAdapterPosition(highlightedView)), (Note) notes.get(recyclerView.getChildAdapterPosition(draggedView)));
                    ((NoteAdapterNew) recyclerView.getAdapter()).setNotePriority(recyclerView.getChildAdapterPosition(highlightedView), 2);
                    notes.remove(recyclerView.getChildAdapterPosition(draggedView));
                    adapter.notifyDataSetChanged();
                    swapPending = false;
                }
            }
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        // The popup theme must be set before setSupportActionBar so that the menus inflated by the
        // action bar use it.
        toolbar.setPopupTheme(((ActivityMain) requireActivity()).darkMode ? R.style.AppThemePopupMenuDark : R.style.AppThemePopupMenuLight);
        ((ActivityMain) requireActivity()).setSupportActionBar(toolbar);
    }

    private void promptFolderAccess(int descRes){
        Util.showInfoDialog(requireActivity(), getString(descRes), (dialog, which) ->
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
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NoteAdapterNew(notes, this);
        recyclerView.setAdapter(adapter);
        // Drag threshold in pixels, used on both axes to decide whether the dragged view sits over
        // another item.
        threshold = Util.dp60ToPx(requireContext());
    }

    private void writeNotesJson(OutputStream fileStream) throws IOException {
        if (fileStream == null) return;
        // All notes, including grouped children, are serialized, not just the top-level list shown
        // on screen.
        String notesJson = new GsonBuilder().create().toJson(database.getAllNotesOrdered(),
                new TypeToken<List<Note>>() {
                }.getType());
        try {
            fileStream.write(notesJson.getBytes(StandardCharsets.UTF_8));
        } finally {
            // The stream is closed here, so the caller must not reuse it after this returns.
            fileStream.close();
        }
        ((ActivityMain) requireActivity()).playAutoSaveAnimation();
    }

    private DocumentFile openAutoBackupFile() {
        Log.i(LOG_TAG, "Trying to write data to URI " + autoBackupUri);
        Uri uri = Uri.parse(autoBackupUri);
        DocumentFile autoBackupFile = DocumentFile.fromTreeUri(requireActivity(), uri);
        // "-1" is the fallback name when no filename preference is stored, so a file named "-1" is
        // looked up or created.
        String filename = ((ActivityMain) requireActivity()).getPreferences().getString("notes_auto_export_filename", "-1");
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
        banner.setAdSize(AdSize.BANNER);
        adLayout.addView(banner); // add the ad on the layout

        // give the new banner a generated view ID
        banner.setId(Util.generateViewId(requireActivity()));

        // set adRequest
        adRequest = new AdRequest.Builder().build();

        // run ad loading on UI thread
        requireActivity().runOnUiThread(()->loadAd(banner));
    }

    // This method opens folder picker
    private void openFolderPicker(DialogInterface d, int i) {
        Log.i(LOG_TAG, "Trying to get access the desired folder");
        // Ask user for the desired folder to hold auto backup files, and obtain URI access
        Intent backupFolderRequestIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain) requireActivity()).activityLauncher.launch(backupFolderRequestIntent);
    }

    /**
     * Returning true lets the current frame draw; startPostponedEnterTransition runs once, before
     * the first draw of the list.
     */
    private boolean runOnceOnPreDraw() {
        startPostponedEnterTransition(); // run method once on pre draw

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
        notes.addAll(database.getRootNotes());
        // Update UI
        adapter.notifyDataSetChanged();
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
                    fileStream = requireActivity().getContentResolver().openOutputStream(autoBackupDocFile.getUri(), "wt");
                } catch (FileNotFoundException e) {
                    fileStream = null;
                    // With a null stream, writeNotesJson writes nothing, so an unopenable URI
                    // ends the export with the error logged rather than with a partial write.
                    Util.logError(requireActivity(),e, "The provided URI could not be opened");
                }
                // Write data to the file
                try {
                    writeNotesJson(fileStream);
                } catch (IOException e) {
                    Util.logError(requireActivity(),e, "An IOException during writing data to newly created file");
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
                    fileStream = requireActivity().getContentResolver().openOutputStream(autoBackupDocFile.getUri(), "wt");
                } catch (FileNotFoundException e) {
                    fileStream = null;
                    Util.logError(requireActivity(),e, "The provided URI could not be opened");
                }
                try {
                    // Apply the drop to the database before writing JSON
                    handleDrop(recyclerView);
                    writeNotesJson(fileStream);
                } catch (IOException e) {
                    Util.logError(requireActivity(),e, "An IOException during writing data to newly created file");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        emptyImage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        emptyImage = rootView.findViewById(R.id.empty_image);
        // if there aren't any notes, show the empty-list image
        if (notes.isEmpty()) {
            // Uses the deprecated single locale; values such as "pl_PL" or "pl_" pick the Polish
            // artwork for the empty state.
            String localeLanguage = getResources().getConfiguration().locale.toString();
            int imageResource;
            if (localeLanguage.equals("pl_PL") || localeLanguage.equals("pl_") || localeLanguage.equals("pl")) {
                imageResource = R.drawable.empty_pl;
            } else {
                imageResource = R.drawable.empty;
            }
            emptyImage.setImageResource(imageResource);
            emptyImage.setVisibility(View.VISIBLE);
        } else emptyImage.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        setupToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupAd(view);
        // Database and prefs come from onCreate, so this fragment expects onCreate to have run
        // before the view is created.
        notes = database.getRootNotes();
        setupRecycler(view, notes);

        ItemTouchHelper.SimpleCallback swipeHandler = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

            @Override
            public boolean isLongPressDragEnabled() { // mark that a drag has started
                isDragging = true;
                return super.isLongPressDragEnabled();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

                //Change alpha of the view to make the drag more visible
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    Objects.requireNonNull(viewHolder);
                    viewHolder.itemView.setAlpha(0.5f);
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
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView,
                                   RecyclerView.ViewHolder viewHolder) {
                // Zero swipe flags turn off swiping only; dragging in all four directions stays
                // on, so notes can be reordered and dropped onto other notes or groups.
                return 0;
            }


            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { // executed after dragging finished
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                // A group can never be put into a note or into another group, so those cases only
                // show a toast and leave the database unchanged.
                if (targetFound && highlightedView != null) {
                    if (recyclerView.getChildViewHolder(highlightedView).getItemViewType() == 1
                            && recyclerView.getChildViewHolder(draggedView).getItemViewType() == 2) {
                        Toast.makeText(FragmentMain.this.requireContext(),
                                R.string.err_move_note_into_group,
                                Toast.LENGTH_SHORT).show();
                    } else if (recyclerView.getChildViewHolder(highlightedView).getItemViewType() == 2
                            && recyclerView.getChildViewHolder(draggedView).getItemViewType() == 2) {
                        Toast.makeText(FragmentMain.this.requireContext(),
                                R.string.err_move_group_into_group,
                                Toast.LENGTH_SHORT).show();
                    } else if (((ActivityMain) FragmentMain.this.requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                        exportAutoBackupAfterDrop(recyclerView);
                    } else {
                        handleDrop(recyclerView);
                    }
                    // The target is reset whatever the outcome, so the next drag starts without a
                    // stale target.
                    targetFound = false;
                }
                adapter.notifyDataSetChanged();
                isDragging = false;
                // Export the new order once the drag has finished
                if (FragmentMain.this.isAdded() && autoExportPending
                        && ((ActivityMain) FragmentMain.this.requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                    exportAutoBackup();
                    autoExportPending=false;
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    int toPosition = -1;
                    int[] loc = new int[2];

                    // The dragged view is looked up again on each frame through its current
                    // adapter position.
                    draggedView = recyclerView.findViewHolderForAdapterPosition(viewHolder.getAdapterPosition()).itemView;

                    // Search visible views for target
                    for (int i = layoutManager.findFirstVisibleItemPosition();
                         i <= layoutManager.findLastVisibleItemPosition(); i++) {
                        // Don't check the dragged view
                        if (recyclerView.findViewHolderForAdapterPosition(i).itemView == draggedView)
                            continue;
                        hoverTarget = recyclerView.findViewHolderForAdapterPosition(i).itemView;
                        hoverTarget.getLocationInWindow(loc);
                        // Window coordinates are moved into the list's coordinate space by
                        // subtracting the status and action bar heights, so they can be compared
                        // with getY. For example, 600 - 72 - 168 = 360.
                        toPosition = loc[1] - Util.getStatusBarHeight(FragmentMain.this.requireContext()) - Util.getActionBarHeight(FragmentMain.this.requireContext());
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
                        draggedPosition = recyclerView.getChildAdapterPosition(draggedView);
                        targetPosition = recyclerView.getChildAdapterPosition(highlightedView);
                        swapPending = true;
                    } else {
                        if (highlightedView != null) {
                            highlightedView.setBackground(ContextCompat.getDrawable(FragmentMain.this.requireContext(), R.drawable.bg_selected));
                            swapPending = false;
                        }
                    }

                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                if (fromPosition < toPosition) {
                    // Shift notes to newly available free place
                    database.setNoteOrder(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getOrder());
                    // If group, then also shift children
                    if (database.hasGroup(((Note) notes.get(fromPosition)).getId()))
                        database.updateGroupOrder(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getOrder());

                    // notes is still in the old order during this loop, so each note takes its
                    // neighbour's old position; the list is reloaded only afterwards.
                    for (int i = fromPosition; i <= toPosition - 1; i++) {
                        database.setNoteOrder(((Note) notes.get(i + 1)).getId(), ((Note) notes.get(i)).getOrder());
                        // If group, then also shift children
                        if (database.hasGroup(((Note) notes.get(i + 1)).getId()))
                            database.updateGroupOrder(((Note) notes.get(i + 1)).getId(), ((Note) notes.get(i)).getOrder());
                    }
                } else if (fromPosition > toPosition) {
                    // Shift notes to newly available free place
                    database.setNoteOrder(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getOrder());
                    // If group, then also shift children
                    if (database.hasGroup(((Note) notes.get(fromPosition)).getId()))
                        database.updateGroupOrder(((Note) notes.get(fromPosition)).getId(), ((Note) notes.get(toPosition)).getOrder());

                    // Moving up is the mirror case: each note from the target to the source shifts
                    // down by one slot.
                    for (int i = fromPosition; i >= toPosition + 1; i--) {
                        database.setNoteOrder(((Note) notes.get(i - 1)).getId(), ((Note) notes.get(i)).getOrder());
                        // If group, then also shift children
                        if (database.hasGroup(((Note) notes.get(i - 1)).getId()))
                            database.updateGroupOrder(((Note) notes.get(i - 1)).getId(), ((Note) notes.get(i)).getOrder());
                    }
                }
                // Update UI
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                // Reload data from db so order persists correctly
                notes.clear();
                notes.addAll(database.getRootNotes());
                autoExportPending = true;
                return true;
            }

        };
        ItemTouchHelper mIth = new ItemTouchHelper(swipeHandler);
        mIth.attachToRecyclerView(recyclerView);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setProgressBackgroundColorSchemeColor(Util.getThemeAttrValue(requireContext(),
                R.attr.bg_primary));
        // Sets what will happen after refreshing SwipeRefresh action
        swipeRefresh.setOnRefreshListener(this::reloadNotes);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize database
        database = new NotesDatabaseHelper(getContext());

        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext()); // get shared prefs
        prefsEditor = prefs.edit(); // get editor for shared prefs
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prefs is set in onCreate, which runs before this; autoBackupUri is empty when no folder
        // has been granted, and the export methods check for that.
        postponeEnterTransition();
        autoBackupUri =
                prefs.getString("auto_backup_uri", "");
        return inflater.inflate(R.layout.content_main, container, false);

    }

    public void refreshAdapter(int pos) {
        // The new adapter gets a fresh list from the database, and the notes and adapter fields
        // follow it, so later drags and refreshes act on the shown list; pos is not used.
        NoteAdapterNew noteAdapter = new NoteAdapterNew(notes = database.getRootNotes(), this);
        recyclerView.setAdapter(noteAdapter);
        adapter = noteAdapter;
    }


}
