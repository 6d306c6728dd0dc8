/*
 * Shows the notes of one group in a two-column grid and lets the user reorder them, or take them
 * out of the group, by dragging. onCreateView reads the group id, database helper, preferences and
 * saved backup folder before onViewCreated builds the banner, the grid and an ItemTouchHelper. The
 * helper's callbacks write each reorder step to the database, and when a drag ends over the
 * floating drop button they either dissolve the group or release one note. The notes list is
 * shared by the grid adapter and the drag callbacks and is refilled in place from the database
 * after every change. When the auto_export preference is on, changes end with all notes from
 * getAllNotesOrdered written as JSON to a file in a user-chosen document folder.
 */
package pl.torrolor.simplenotepad.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pl.torrolor.simplenotepad.NoteAdapterNew;
import pl.torrolor.simplenotepad.NotesDatabaseHelper;
import pl.torrolor.simplenotepad.Note;
import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.Util;

public class FragmentGroup extends Fragment {
    private static final String TAG = FragmentGroup.class.getName();

    /**
     * canDrop is set by onChildDraw and read when the drag goes idle; exportOnMove records whether
     * the dragged note was the group's first note; needsExport is set by onMove and consumed in
     * clearView.
     */
    private boolean canDrop, exportOnMove, needsExport;
    public boolean dragging;
    public RecyclerView recyclerView;
    private NoteAdapterNew adapter;
    private NotesDatabaseHelper database;
    public List<Note> notes;
    private RelativeLayout bottomLayout;
    private Button dropButton;
    /**
     * Item view of the note being dragged, refreshed by onChildDraw; the drop handlers read its
     * adapter position to find which note was dropped.
     */
    private View dragView;
    public int groupId;
    private SharedPreferences prefs;
    private String backupUri;
    private AdView adView;
    /**
     * Kept in a field so onPreDrawScroll can remove the same listener instance it was registered
     * with.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    //Releases every note of this group, deletes the group and returns to the main list
    private void applyNoteOrder() {
        // Each note is matched by its order value, and getNoteIdByOrder maps that order back to
        // the id the database holds now.
        for (Note aNote : notes) {
            database.setInGroup(database.getNoteIdByOrder(aNote.getOrder()), false);
        }
        // The first note id is looked up through groupId, so this must run before deleteGroup
        // removes the group.
        database.setViewType(database.getGroupFirstNoteId(groupId), 1);
        database.deleteGroup(groupId);
        ((ActivityMain) requireActivity()).bottomNav.setSelectedItemId(R.id.nav_main);
    }

    /**
     * Takes only the note under dragView out of this group: its in-group flag is cleared via its
     * order and its link to groupId is deleted, while the group and the other notes remain.
     */
    private void moveNoteToGroup() {
        database.setInGroup(database.getNoteIdByOrder(notes.get(recyclerView.getChildAdapterPosition(dragView)).getOrder()), false);
        database.deleteGroupLink(notes.get(recyclerView.getChildAdapterPosition(dragView)).getId(), groupId);
    }

    private void setupToolbar() {
        Toolbar tb = requireActivity().findViewById(R.id.toolbar);
        // The popup theme follows the activity's darkMode flag before the toolbar is installed as
        // the action bar.
        tb.setPopupTheme(((ActivityMain) requireActivity()).darkMode ? R.style.AppThemePopupMenuDark : R.style.AppThemePopupMenuLight);
        ((ActivityMain)requireActivity()).setSupportActionBar(tb);
        TextView tv = Util.ToolbarTitleAccessor.getTitleView(tb);
        if (tv != null) {
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee run indefinitely; setSelected(true) is needed
            // because a marquee only scrolls on a selected or focused view.
            tv.setMarqueeRepeatLimit(-1);
            tv.setSingleLine(true);
            tv.setSelected(true);
        }
    }

    private void requestExportFolder() {
        // The dialog's button opens the system folder picker; the picked folder is received by
        // ActivityMain's activityLauncher, not by this fragment.
        Util.showInfoDialog(requireActivity(), getString(R.string.err_auto_export_cannot_load_dir), (dialogInterface, i) -> openFolderPicker(dialogInterface, i));
    }

    private void setupRecycler(View view, List listOfNotes) {
        //Find and set up the RecyclerView
        recyclerView = view.findViewById(R.id.recycler_view);

        // Fading defaults to on when the preference was never saved.
        if (prefs.getBoolean("fading_scrollbars", true)) {
            recyclerView.setScrollbarFadingEnabled(true);
        }else {
            recyclerView.setScrollbarFadingEnabled(false);
            // With fading off, the fade duration is also set to 0 so the scrollbar never animates
            // out.
            recyclerView.setScrollBarFadeDuration(0);
        }

        //One-shot listener invoked right before the list is first drawn
        preDrawListener = this::onPreDrawScroll;
        // Pairs with postponeEnterTransition in onViewCreated: the transition is released only
        // once the grid is about to draw.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The list passed in is the notes field itself; later code refills that same list with
        // clear and addAll instead of reassigning it, then notifies the adapter.
        adapter = new NoteAdapterNew(listOfNotes, this);
        recyclerView.setAdapter(adapter);
    }

    //Writes data to a provided file
    private void writeNotesJson(OutputStream outputStream) throws IOException {
        // A null stream means the caller could not open the backup file; nothing is written and no
        // autosave animation plays.
        if (outputStream == null) return;
        // Serializes every note returned by getAllNotesOrdered, not only this group's notes; the
        // TypeToken keeps the List<Note> element type for Gson.
        String json = new GsonBuilder().create().toJson(database.getAllNotesOrdered(), new TypeToken<List<Note>>() {}.getType());
        try {
            outputStream.write(json.getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing in finally releases the stream even when the write throws, and in that case
            // the exception skips the autosave animation below.
            outputStream.close();
        }
        ((ActivityMain)requireActivity()).playAutoSaveAnimation();
    }

    //Gets file to write backup data to. First checks if certain file already exists and returns it. If file does not exist - creates
    //a new one and returns its object.
    private DocumentFile getOrCreateBackupFile() {
        Log.i(TAG, "Trying to write data to URI " + backupUri);
        //Look for an existing backup file in the chosen folder
        Uri treeUri = Uri.parse(backupUri);
        DocumentFile pickedDir = DocumentFile.fromTreeUri(requireActivity(), treeUri);
        // The file name defaults to "-1" when the preference was never set, and that string is
        // then used literally as the name.
        String fileName = ((ActivityMain) requireActivity()).getPreferences().getString("notes_auto_export_filename", "-1");
        DocumentFile backupFile = pickedDir.findFile(fileName);
        if (backupFile != null) Log.i(TAG, "Auto backup file exists, trying to overwrite data");

        //Create the backup file if it does not exist yet
        if (backupFile == null) {
            Log.i(TAG, "Auto backup file does not exist, creating new one");
            // Creates the file with a generic application MIME type; the document provider may
            // refuse and return null.
            backupFile = pickedDir.createFile("application/*", fileName);
            if (backupFile == null) {
                // The dialog offers to choose a folder again, but this call still returns null, so
                // callers skip writing.
                Util.showInfoDialog(requireActivity(), requireActivity().getString(R.string.err_auto_export_cannot_create_file), (dialogInterface, i) -> onFolderDialogClick(dialogInterface, i));
            }
        }
        return backupFile;
    }

    private void setupAds(View view) {
        adView = new AdView(view.getContext());
        RelativeLayout.LayoutParams carParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        carParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The banner is centred horizontally below the grid and pinned to the bottom of its
        // parent.
        carParams.addRule(RelativeLayout.BELOW, view.findViewById(R.id.recycler_view).getId());
        carParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adView.setLayoutParams(carParams);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        // A generated id lets other RelativeLayout rules refer to the banner.
        adView.setId(Util.generateViewId(requireActivity()));
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(new AdRequest.Builder().build());
            }
        });

        //Add the banner to its container
        RelativeLayout rLayout = view.findViewById(R.id.ad_container);
        rLayout.addView(adView);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        //Keep the bottom layout above the banner container
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)bottomLayout.getLayoutParams();
        // Keeps bottomLayout, which later hosts the drop button, above the ad container.
        bottomLayoutParams.addRule(RelativeLayout.ABOVE, rLayout.getId());
        bottomLayout.setLayoutParams(bottomLayoutParams);
    }

    private void openFolderPicker(DialogInterface dialogInterface, int i) {
        // Same as onFolderDialogClick: launches the system document-tree picker through the
        // activity's launcher.
        Log.i(TAG, "Trying to get access the desired folder");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain)requireActivity()).activityLauncher.launch(intent);
    }

    private boolean onPreDrawScroll() {
        // Returning true lets this first frame draw, and removing the listener makes this run only
        // once.
        startPostponedEnterTransition();
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        return true;
    }

    private void onFolderDialogClick(DialogInterface dialogInterface, int i) {
        // Shares its body with openFolderPicker; used as the click handler of the
        // cannot-create-file dialog.
        Log.i(TAG, "Trying to get access the desired folder");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain)requireActivity()).activityLauncher.launch(intent);
    }

    private void restoreScroll() {
        // scrollBy is relative, so the saved offset is applied from the top of the freshly
        // laid-out grid.
        recyclerView.scrollBy(0, prefs.getInt("scroll_group", 0));
    }

    /**
     * Dissolves the group after the first note was dropped: every note's in-group flag is cleared,
     * the group is deleted, and the dropped note gets view type 1. Example: dragging the first of
     * three notes onto the button releases all three, and the dragged one becomes the view-type-1
     * note.
     */
    private void applyOrderAndAutoExport() {
        for (Note aNote : notes) {
            database.setInGroup(database.getNoteIdByOrder(aNote.getOrder()), false);
        }
        database.deleteGroup(groupId);
        // dragView must still hold the dropped note's view; its adapter position picks the note in
        // notes.
        database.setViewType(database.getNoteIdByOrder(notes.get(recyclerView.getChildAdapterPosition(dragView)).getOrder()), 1);
        // With auto_export on, this already writes the backup itself before switching to the main
        // list.
        if (((ActivityMain) requireActivity()).getPreferences().getBoolean("auto_export", false)) autoExport();
        ((ActivityMain)requireActivity()).bottomNav.setSelectedItemId(R.id.nav_main);
    }

    //Writes all notes to the auto backup file, asking for a folder first if none was chosen
    public void autoExport() {
        // Within this class backupUri is only assigned in onCreateView, so when it is empty the
        // next check also fails and a folder chosen in the dialog is not used by this same call.
        if (backupUri.isEmpty()) requestExportFolder();

        if (!backupUri.isEmpty()) {
            DocumentFile backupFile = getOrCreateBackupFile();

            //Only try to actually write data if a backup file is available
            if (backupFile != null) {
                OutputStream outputStream = null;
                //Open the backup file for writing
                try {
                    // Mode "wt" truncates the file, so a shorter JSON does not leave the tail of
                    // an older backup behind.
                    outputStream = requireActivity().getContentResolver().openOutputStream(backupFile.getUri(), "wt");
                } catch (FileNotFoundException e) {
                    Util.logError(requireActivity(), e, "The provided URI could not be opened");
                }
                try {
                    // The stream is still null here if opening failed; writeNotesJson then returns
                    // without writing.
                    writeNotesJson(outputStream);
                } catch (IOException e) {
                    Util.logError(requireActivity(), e, "An IOException during writing data to newly created file");
                }
            }
        }
    }

    //Same as autoExport() but first applies applyOrderAndAutoExport()
    public void exportWithOrder() {
        // The stream is opened first and the database is changed before the write, so the JSON
        // reflects the dissolved group; applyOrderAndAutoExport also runs autoExport itself when
        // auto_export is on, and this method is only reached with it on.
        if (backupUri.isEmpty()) requestExportFolder();

        if (!backupUri.isEmpty()) {
            DocumentFile backupFile = getOrCreateBackupFile();

            //Only try to actually write data if a backup file is available
            if (backupFile != null) {
                OutputStream outputStream = null;
                //Open the backup file for writing
                try {
                    outputStream = requireActivity().getContentResolver().openOutputStream(backupFile.getUri(), "wt");
                } catch (FileNotFoundException e) {
                    Util.logError(requireActivity(), e, "The provided URI could not be opened");
                }
                try {
                    // The database changes come before writeNotesJson so the written notes already
                    // show the group dissolved.
                    applyOrderAndAutoExport();
                    writeNotesJson(outputStream);
                } catch (IOException e) {
                    Util.logError(requireActivity(), e, "An IOException during writing data to newly created file");
                }
            }
        }
    }

    //Same as autoExport() but first applies applyNoteOrder()
    public void exportAfterMove() {
        // Same sequence as autoExport, but the group is dissolved through applyNoteOrder between
        // opening the file and writing it.
        if (backupUri.isEmpty()) requestExportFolder();

        if (!backupUri.isEmpty()) {
            DocumentFile backupFile = getOrCreateBackupFile();

            //Only try to actually write data if a backup file is available
            if (backupFile != null) {
                OutputStream outputStream = null;
                //Open the backup file for writing
                try {
                    outputStream = requireActivity().getContentResolver().openOutputStream(backupFile.getUri(), "wt");
                } catch (FileNotFoundException e) {
                    Util.logError(requireActivity(), e, "The provided URI could not be opened");
                }
                try {
                    applyNoteOrder();
                    writeNotesJson(outputStream);
                } catch (IOException e) {
                    Util.logError(requireActivity(), e, "An IOException during writing data to newly created file");
                }
            }
        }
    }

    //Same as autoExport() but first applies moveNoteToGroup()
    public void exportAfterSplit() {
        // Same sequence as autoExport, but only the dropped note leaves the group, through
        // moveNoteToGroup, before the write.
        if (backupUri.isEmpty()) requestExportFolder();

        if (!backupUri.isEmpty()) {
            DocumentFile backupFile = getOrCreateBackupFile();

            //Only try to actually write data if a backup file is available
            if (backupFile != null) {
                OutputStream outputStream = null;
                //Open the backup file for writing
                try {
                    outputStream = requireActivity().getContentResolver().openOutputStream(backupFile.getUri(), "wt");
                } catch (FileNotFoundException e) {
                    Util.logError(requireActivity(), e, "The provided URI could not be opened");
                }
                try {
                    moveNoteToGroup();
                    writeNotesJson(outputStream);
                } catch (IOException e) {
                    Util.logError(requireActivity(), e, "An IOException during writing data to newly created file");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share_list) {
            // Shares only the notes of this group, not every note.
            Util.shareNotesTextFlagged(requireActivity(), database.getGroupNotes(groupId));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A zero offset skips the post; post defers the scroll until the grid has been laid out.
        if (prefs.getInt("scroll_group", 0) != 0) recyclerView.post(this::restoreScroll);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar belongs to the activity, so it is configured here once the fragment is
        // started and requireActivity() is available.
        setupToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is postponed until onPreDrawScroll calls startPostponedEnterTransition()
        // just before the first draw, so the grid is laid out when it appears.
        postponeEnterTransition();
        // The banner is created before the drag callback exists, because that callback repositions
        // adView when a drag starts.
        setupAds(view);

        setHasOptionsMenu(true);
        // groupId and database were set in onCreateView, which runs before this method.
        notes = database.getGroupNotes(groupId);
        setupRecycler(view, notes);

        //Implement a ItemTouchHelper to enable dragging feature in the RecyclerView
        ItemTouchHelper.SimpleCallback ith = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            //Reduce alpha of the dragged item
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On a drag start the helper passes the picked holder; on the idle state it passes
                // no holder, so the idle branch relies on dragView instead.
                super.onSelectedChanged(viewHolder, actionState);
                // A drag starts: notes is reloaded here so the positions match the database
                // before any change is made.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Refilling in place keeps the adapter's list object and the callbacks'
                    // positions in step with the database.
                    notes.clear();
                    notes.addAll(database.getGroupNotes(groupId));

                    //Remember whether the dragged note is the group's first note
                    exportOnMove = database.getGroupFirstNoteId(groupId) == notes.get(viewHolder.getAdapterPosition()).getId();

                    // Half opacity marks the note being dragged until clearView restores it.
                    viewHolder.itemView.setAlpha(0.5f);
                    //If user dragged item, proceed to display the button
                    dropButton.setVisibility(View.VISIBLE);
                    // A fresh id is given on each drag since the button is re-added to
                    // bottomLayout every time.
                    dropButton.setId(View.generateViewId());

                    // The drop target is a 105dp square centred in bottomLayout.
                    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(Util.dp105ToPx(requireContext()), Util.dp105ToPx(requireContext()));
                    buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                    dropButton.setLayoutParams(buttonParams);
                    // Replacing the banner's params drops its BELOW-grid rule for the duration of
                    // the drag, keeping only the bottom-centre placement.
                    adView.setLayoutParams(adParams);

                    // clearView removes the button again after every drag; adding a view that
                    // still has a parent throws IllegalStateException.
                    bottomLayout.addView(dropButton);
                }

                // The idle state means the drag ended. canDrop is true only if the last move ended
                // over the drop button.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && canDrop) {
                    // Dropping the group's first note always dissolves the whole group, whatever
                    // its size.
                    if (exportOnMove) {
                        if (((ActivityMain) requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                            exportWithOrder();
                        }else {
                            applyOrderAndAutoExport();
                        }
                    }else {
                        //No more than 2 notes in group - dissolve the group
                        if (database.getGroupNotes(groupId).size() <= 2) {
                            // Example: a group of 2 notes is dissolved when its second note is
                            // dropped, since one note alone cannot stay grouped.
                            if (((ActivityMain) requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                                exportAfterMove();
                            }else {
                                applyNoteOrder();
                            }
                        }
                        //Else only move note out of group (dragged one) to main view
                        if (database.getGroupNotes(groupId).size() > 2) {
                            // The size is queried again after the branch above may have changed
                            // the group; example: with 3 notes, dropping the third one only moves
                            // that note out.
                            if (((ActivityMain) requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                                exportAfterSplit();
                            }else {
                                moveNoteToGroup();
                            }
                        }
                    }
                }
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Swiping is turned off. Only dragging is handled, in all four directions.
                return 0;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Undoes the half opacity set when the drag began.
                viewHolder.itemView.setAlpha(1.0f);
                dropButton.setVisibility(View.GONE);
                // Removing the button here is what allows the next drag to add it again.
                bottomLayout.removeView(dropButton);
                notes.clear();
                // notifyDataSetChanged rebinds all items so the grid matches the order the
                // database now holds.
                notes.addAll(database.getGroupNotes(groupId));
                adapter.notifyDataSetChanged();
                dragging = false;
                // isAdded() guards against a fragment that is no longer attached, since
                // requireActivity() needs its activity.
                if (isAdded() && needsExport && ((ActivityMain) requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                    // needsExport is only set by onMove, so a drag that reordered nothing does not
                    // export; it is reset so one drag exports once.
                    autoExport();
                    needsExport = false;
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // The holder can be missing while its position is off screen; dragView then
                    // keeps its previous view.
                    if (recyclerView.findViewHolderForAdapterPosition(viewHolder.getAdapterPosition()) != null) dragView = recyclerView.findViewHolderForAdapterPosition(viewHolder.getAdapterPosition()).itemView;
                    Rect dragViewRect = new Rect((int) dragView.getX(), (int) dragView.getY(), (int) dragView.getX() + dragView.getWidth(), (int) dragView.getY() + dragView.getHeight());
                    Rect buttonRect = new Rect((int) dropButton.getX(), (int) dropButton.getY(), (int) dropButton.getX() + dropButton.getWidth(), (int) dropButton.getY() + dropButton.getHeight());
                    // canDrop is true only when the note's rectangle fully encloses the button's.
                    // Example: a note at (0,0,300,300) contains a button at (100,100,205,205),
                    // while a button at (250,100,355,205) sticks out, so canDrop stays false.
                    if (dragViewRect.contains(buttonRect)) {
                        dropButton.setText(R.string.release_to_drop);
                        dropButton.setBackgroundResource(R.drawable.bg_selected_strict);
                        canDrop = true;
                    }else {
                        //Dragged item is not the first item of the group AND group contains more than 2 items
                        if (database.getGroupFirstNoteId(groupId) != notes.get(viewHolder.getAdapterPosition()).getId() && database.getGroupNotes(groupId).size() > 2) {
                            // These labels mirror the drop handling: a non-first note in a group
                            // of more than 2 moves out, anything else ungroups.
                            dropButton.setText(R.string.move_out_of_group);
                        }else{
                            //Otherwise show the other label
                            dropButton.setText(R.string.ungroup);
                        }
                        dropButton.setBackgroundColor(Color.parseColor("#808E5530"));
                        canDrop = false;
                    }
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // The helper queries this when a long press occurs, so dragging is set true as a
                // side effect; clearView sets it back to false.
                dragging = true;
                return super.isLongPressDragEnabled();
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Both positions refer to notes as reloaded at the end of the previous onMove
                // call.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                //Dragging downwards
                if (fromPosition < toPosition) {
                    //Update the position of the dragged note
                    database.setNextNoteId(notes.get(fromPosition).getId(), groupId, toPosition - 1);
                    //If we dragged the first item down, we need to update the leader
                    if (fromPosition == 0) {
                        // Example, moving 0 to 3: setNextNoteId(notes[0], 2) ran above, then
                        // updateGroupLeader gets notes[1] and notes[2], since the distance 3 is
                        // neither 1 nor 2.
                        database.updateGroupLeader(notes.get(fromPosition+1).getId(), notes.get((toPosition - fromPosition == 1) ? fromPosition : (toPosition - fromPosition == 2) ? toPosition : 2).getId(), groupId);
                    }
                    //If we dragged the second item down, the leader is updated as well
                    else if (fromPosition == 1) {
                        // Moving the second note down passes the current leader id and the note
                        // that followed the dragged one.
                        database.updateGroupLeader(database.getGroupLeaderId(groupId), notes.get(fromPosition+1).getId(), groupId);
                    }

                    // Example, 1 to 3 in a group of 5: setNextNoteId(notes[1], 2) ran above, then
                    // this loop calls it for notes[2] with 0 and notes[3] with 1; for 0 to 3 it
                    // calls it once, for notes[3] with 1.
                    for (int i=fromPosition, i2 = 0, i3 = 1; i <= toPosition - 1; i++, i2++, i3++) {
                        if (fromPosition == 0 && i2 > 0 && i2 < toPosition - 1) {
                            database.setNextNoteId(notes.get(toPosition + 1 - i2).getId(), groupId, i);
                        }
                        if (fromPosition >= 1 && i >= fromPosition - 1 && fromPosition + i3 < notes.size() && fromPosition + i3 >= 0 && fromPosition + i3 <= toPosition) {
                            database.setNextNoteId(notes.get(fromPosition + i3).getId(), groupId, fromPosition - 1 + i2);
                        }
                    }
                }

                //Dragging upwards
                if (fromPosition > toPosition) {
                    //Dragging to the first position changes the leader
                    if (toPosition == 0) database.updateGroupLeader(notes.get(fromPosition).getId(), notes.get(toPosition).getId(), groupId);
                    else if (toPosition > 0) database.setNextNoteId(notes.get(fromPosition).getId(), groupId, toPosition - 1);
                    // Example, 3 to 0: leader set from notes[3] and notes[0], then notes[1] gets 1
                    // and notes[2] gets 2. For 3 to 1: notes[3] gets 0, then notes[1] gets 1 and
                    // notes[2] gets 2.
                    for (int i2 = 0, i3 = toPosition, i4 = 1; i3 <= fromPosition - 1; i2++, i3++, i4++) {
                        if (toPosition == 0 && fromPosition - toPosition > 1 && toPosition + i4 < fromPosition) database.setNextNoteId(notes.get(toPosition + i4).getId(), groupId, i4);
                        if (toPosition > 0 && toPosition + i2 < notes.size()) database.setNextNoteId(notes.get(toPosition + i2).getId(), groupId, toPosition + i2);
                    }
                }
                //Update recycler view while retaining animation
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                // The list is reloaded after every step so the next onMove call, one per position
                // change, indexes the database's current order.
                notes.clear();
                notes.addAll(database.getGroupNotes(groupId));
                needsExport = true;
                // Returning true tells the helper the move was applied, so the drag continues from
                // the new position.
                return true;
            }
        };
        new ItemTouchHelper(ith).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from earlier menus from piling up with this fragment's menu.
        menu.clear();
        inflater.inflate(R.menu.menu_group, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database helper and preferences are created here because onViewCreated, which runs
        // next, needs them.
        database = new NotesDatabaseHelper(getContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        backupUri = prefs.getString("auto_backup_uri", "");

        dropButton = new Button(requireContext());

        // The group id comes from the "externalNoteOrder" argument and falls back to -1 when that
        // key is missing.
        groupId = getArguments().getInt("externalNoteOrder", -1);

        return inflater.inflate(R.layout.fragment_group, container, false);
    }
}
