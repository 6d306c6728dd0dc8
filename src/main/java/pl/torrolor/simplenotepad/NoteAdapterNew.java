/*
 * Shows a list of Note objects in one of several screens and picks each row's kind from the note's
 * priority: 1 gives a single-note row and 2 gives a group row. Both holder kinds fill an empty
 * placeholder with a layout inflated asynchronously, and queue any notes bound before that
 * finishes. Note rows open, star and delete notes through NotesDatabaseHelper, and choose which
 * stored list to reload by checking which fragment hosts the adapter. Group rows open a group or
 * rename it inline; renames left open are tracked in pendingUpdates until applyPendingUpdates
 * resets them. When the "auto_export" preference is on, starring, deleting and renaming also write
 * every note as JSON to a file in the folder saved under "auto_backup_uri".
 */
package pl.torrolor.simplenotepad;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.R.color;
import pl.torrolor.simplenotepad.R.drawable;
import pl.torrolor.simplenotepad.R.id;
import pl.torrolor.simplenotepad.R.layout;
import pl.torrolor.simplenotepad.R.string;
import pl.torrolor.simplenotepad.R.style;
import pl.torrolor.simplenotepad.activities.ActivityMain;
import pl.torrolor.simplenotepad.activities.FragmentGroup;
import pl.torrolor.simplenotepad.activities.FragmentMain;
import pl.torrolor.simplenotepad.activities.NotesFragment;
import pl.torrolor.simplenotepad.activities.SearchNotesFragment;

import u6.g_2;

public class NoteAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The holder built by the most recent onCreateViewHolder call; each new holder overwrites it.
     */
    public RecyclerView.ViewHolder currentHolder;
    /**
     * The caller's list, held by reference. The single-note delete paths clear and refill it in
     * place, so the host sees those changes too.
     */
    private final List notes;

    /**
     * Set only in onAttachedToRecyclerView. applyPendingUpdates looks holders up through it, so
     * that method needs the adapter to be attached first.
     */
    private RecyclerView recyclerView;
    // Pairs of (adapter position, first note id of the group) for group rows left in edit mode
    private List pendingUpdates = new ArrayList();

    /**
     * One database helper per adapter, built from the host fragment's context; every lookup and
     * change below goes through it.
     */
    private final NotesDatabaseHelper storage;
    private final Fragment fragment;
    /**
     * Read once from the "mode" preference at construction. It picks icon, dialog theme and
     * tooltip colours for the adapter's whole life.
     */
    private final boolean darkMode;
    /**
     * Read once at construction and never reassigned here. An empty value makes each export path
     * show the folder prompt and then skip writing.
     */
    private final String autoBackupUri;

    private static final String TAG = NoteAdapterNew.class.getName();

    /**
     * The fragment must be attached, or requireContext and requireActivity throw, and its activity
     * must be an ActivityMain for the cast to hold.
     */
    public NoteAdapterNew(List notes, Fragment fragment) {
        this.notes = notes;
        this.fragment = fragment;
        this.storage = new NotesDatabaseHelper(fragment.requireContext());
        SharedPreferences sharedPrefs = ((ActivityMain) fragment.requireActivity()).getPreferences();
        this.darkMode = sharedPrefs.getBoolean("mode", false);
        this.autoBackupUri = sharedPrefs.getString("auto_backup_uri", "");
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * Uses the position as the id, so an id follows the slot rather than the note once rows move.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The note's priority is used directly as the view type. Only 1 and 2 have holders; any other
     * value reaches the exception in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return ((Note) notes.get(position)).getPriority();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
    }

    /**
     * Neither holder may have its real views yet, so bindOrQueue either binds at once or keeps the
     * note until the async layout arrives.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Note note = (Note) notes.get(position);
        if (holder.getItemViewType() == 1) {
            ((NoteHolder) holder).bindOrQueue(note);
        }
        if (holder.getItemViewType() == 2) {
            ((EditableNoteHolder) holder).bindOrQueue(note);
        }
    }

    /**
     * Every row starts from the empty item_empty layout, which the chosen holder later fills with
     * its real layout. For example, a note with priority 3 gets viewType 3 and ends in the
     * RuntimeException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layout.item_empty, parent, false);
        currentHolder = new PlainHolder(view);
        if (viewType == 1) {
            currentHolder = new NoteHolder(view);
        } else if (viewType == 2) {
            currentHolder = new EditableNoteHolder(view);
        } else throw new RuntimeException("No such view type");
        return currentHolder;
    }


    /**
     * Row for a single note. currentNotes is reloaded from storage on each action and indexed by
     * this row's adapter position. siblingNotes keeps the list passed to confirmDelete so
     * deleteNote can refill it.
     */
    class NoteHolder extends RecyclerView.ViewHolder {
        private TextView positionView;
        private TextView titleView;
        private TextView detailsView;
        private ImageView favoriteIcon;
        private ImageView checkIcon;
        private List currentNotes;
        private List siblingNotes;
        /**
         * Notes bound before the layout is ready, replayed once by bindViews.
         */
        private final List pendingNotes = new ArrayList();
        /**
         * False until the async layout has been attached; while false, bindOrQueue only queues.
         */
        private boolean bound = false;
        /**
         * Copied from the host's dragging flag in openNote and cleared at its end, so a tap made
         * while dragging does not open the note.
         */
        private boolean selectionMode;

        /**
         * AsyncLayoutInflater inflates item_note off the main thread and calls back on it. Until
         * then every view field here is null, which is why binding is queued.
         */
        NoteHolder(View itemView) {
            super(itemView);
            AsyncLayoutInflater inflater = new AsyncLayoutInflater(itemView.getContext());
            inflater.inflate(layout.item_note, (ViewGroup) itemView, (view, resid, parent) -> {
                attachLayout(view, resid, parent);
            });
        }

        /**
         * Swaps the placeholder's children for the inflated layout. With a null parent nothing is
         * attached and bound stays false, so notes keep queuing.
         */
        private void attachLayout(View view, int resid, ViewGroup parent) {
            if (parent != null) {
                parent.removeAllViews();
                parent.addView(bindViews(view));
                bound = true;
            }
        }

        void bindOrQueue(Note note) {
            if (bound) bindNote(note);
            else pendingNotes.add(note);
        }

        /**
         * The number shown is one-based: adapter position 0 shows "1". The star is read from
         * storage on each bind rather than from the note.
         */
        private void bindNote(Note note) {
            positionView.setText(String.valueOf(getAdapterPosition() + 1));
            titleView.setText(note.getTitle());
            detailsView.setText(note.getDetails());
            favoriteIcon.setImageResource(storage.isFavorite(note.getId()) ? drawable.star : drawable.star_empty);
            // Only on the group screen is the check icon driven here. It is shown just for the
            // note whose id matches the first note id of the group found by the note's order.
            // Elsewhere its visibility is left as the layout sets it.
            if (fragment instanceof FragmentGroup) {
                if (storage.getGroupFirstNoteId(note.getOrder()) == note.getId()) {
                    checkIcon.setImageResource(darkMode ? drawable.check_white : drawable.check_black);
                    checkIcon.setVisibility(View.VISIBLE);
                }
                else checkIcon.setVisibility(View.GONE);
            }
        }

        private void onNoteClicked(View v) {
            openNote();
        }

        private void onDeleteClicked(View v) {
            // Passes the adapter's own list so a delete can refill it in place.
            confirmDelete(notes);
        }

        private void onFavoriteClicked(View v) {
            updateFavorite();
        }

        /**
         * Builds the group tooltip text. The group's title is inserted after a space, or nothing
         * is inserted when the title is null or empty, and the result is parsed as legacy-mode
         * HTML. Background and text colours come from darkMode.
         */
        private void showNoteMenu(View v) {
            new g_2.k_2(fragment.requireContext())
                    .G(v)
                    .K(true)
                    .M(HtmlCompat.fromHtml(String.format(fragment.getString(string.group_tooltip), (storage.getNoteGroupTitle(((Note) notes.get(getAdapterPosition())).getOrder()) != null && !storage.getNoteGroupTitle(((Note) notes.get(getAdapterPosition())).getOrder()).isEmpty() ? " " + storage.getNoteGroupTitle(((Note) notes.get(getAdapterPosition())).getOrder()) : "")), Html.FROM_HTML_MODE_LEGACY))
                    .L(Gravity.BOTTOM)
                    .I(darkMode ? fragment.getResources().getColor(color.tooltip_dark) : fragment.getResources().getColor(color.tooltip_light))
                    .H(darkMode ? fragment.getResources().getColor(color.tooltip_dark) : fragment.getResources().getColor(color.tooltip_light))
                    .N(darkMode ? fragment.getResources().getColor(android.R.color.white) : fragment.getResources().getColor(color.tooltip_text_light))
                    .O(false)
                    .J()
                    .Q();
        }

        /**
         * Looks up the inflated views, wires the click handlers, then replays queued notes in
         * order, so the row ends up showing the last note queued. The view with id delete_icon is
         * the delete trigger.
         */
        public View bindViews(View view) {
            ConstraintLayout container = (ConstraintLayout) view.findViewById(id.note_container);
            this.positionView = (TextView) view.findViewById(id.note_position);
            this.titleView = (TextView) view.findViewById(id.note_title);
            this.detailsView = (TextView) view.findViewById(id.note_details);
            this.favoriteIcon = (ImageView) view.findViewById(id.favorite_icon);
            ImageView checkButton = (ImageView) view.findViewById(id.delete_icon);
            this.checkIcon = (ImageView) view.findViewById(id.group_icon);

            // Selected state lets the title scroll when the layout gives it marquee ellipsizing.
            titleView.setSelected(true);

            container.setOnClickListener(this::onNoteClicked);
            checkButton.setOnClickListener(this::onDeleteClicked);
            favoriteIcon.setOnClickListener(this::onFavoriteClicked);
            checkIcon.setOnClickListener(this::showNoteMenu);

            for (Object obj : pendingNotes) {
                bindNote((Note) obj);
            }
            return view;
        }

        /**
         * With auto export on, the delete runs inside exportBackupAfterChange so the backup is
         * written after the change. Otherwise the delete runs alone.
         */
        private void onDeleteConfirmed(List currentSiblingNotes, boolean isFirstInGroup, DialogInterface dialog, int which) {
            if (((ActivityMain) fragment.requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                exportBackupAfterChange(currentSiblingNotes, isFirstInGroup);
            } else {
                deleteNote(currentSiblingNotes, isFirstInGroup);
            }
        }

        private static void cancelDialog(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        /**
         * The parameter named context is the list of notes on screen. It is kept in siblingNotes
         * for deleteNote. The dialog cannot be dismissed except by its buttons.
         */
        private void confirmDelete(List context) {
            siblingNotes = context;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), darkMode ? style.DialogThemeDark : style.DialogThemeLight);
            boolean isFirstInGroup = false;
            if (fragment instanceof NotesFragment || fragment instanceof SearchNotesFragment || fragment instanceof FragmentGroup) {
                // This flag is true when the tapped note is the first note of its group. In that case
                // the dialog offers to delete the whole group.
                if (storage.getGroupFirstNoteId(((Note) context.get(getAdapterPosition())).getOrder()) == ((Note) context.get(getAdapterPosition())).getId())
                    isFirstInGroup = true;
            }
            // The group is dissolved when it would be left with fewer than two notes
            boolean showGroupMessage = false;
            // An empty list from getGroupNotes means the note is in no group, so the ungroup
            // message needs at least one and at most two members. For example, deleting one note
            // of a pair leaves one note, and that message is shown.
            if (fragment instanceof NotesFragment || fragment instanceof SearchNotesFragment || fragment instanceof FragmentGroup) {
                List group = storage.getGroupNotes(storage.getGroupOrderByNote(((Note) context.get(getAdapterPosition())).getId()));
                if (!group.isEmpty() && group.size() <= 2) showGroupMessage = true;
            }
            // isFirstInGroup is reassigned above, so a lambda cannot capture it; this effectively
            // final copy is what the OK handler receives.
            boolean firstInGroup = isFirstInGroup;
            // Message choice: the first note of a group gets delete_group_message with the
            // one-based position and title; otherwise a group of two or fewer gets
            // delete_ungroup_message; otherwise delete_note_message with the one-based position.
            builder
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(fragment.requireContext().getString(string.confirm_delete_title))
                    .setMessage(isFirstInGroup ?
                            String.format(fragment.getString(string.delete_group_message), getAdapterPosition() + 1, (storage.getNoteGroupTitle(((Note) context.get(getAdapterPosition())).getOrder()) != null && !storage.getNoteGroupTitle(((Note) context.get(getAdapterPosition())).getOrder()).isEmpty() ? " " + storage.getNoteGroupTitle(((Note) context.get(getAdapterPosition())).getOrder()) : "")) :
                            showGroupMessage ? fragment.getString(string.delete_ungroup_message) : String.format(fragment.getString(string.delete_note_message), getAdapterPosition() + 1))
                    .setPositiveButton(fragment.getString(android.R.string.ok), (dialog, which) -> onDeleteConfirmed(context, firstInGroup, dialog, which))
                    .setNegativeButton(fragment.getString(string.cancel), NoteHolder::cancelDialog)
                    .setCancelable(false)
                    .create().show();
        }

        /**
         * With auto export on, the toggle runs inside exportBackup so the JSON written afterwards
         * shows the new star state.
         */
        private void updateFavorite() {
            if (((ActivityMain) fragment.requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                exportBackup();
            } else {
                toggleFavorite();
            }
        }

        /**
         * Reloads the list that matches the host screen and indexes it by adapter position. This
         * assumes the stored query returns notes in the order they are shown.
         */
        private void openNote() {
            if (fragment instanceof FragmentMain) {
                currentNotes = storage.getRootNotes();
                selectionMode = ((FragmentMain) fragment).isDragging;
            } else if (fragment instanceof NotesFragment) {
                currentNotes = storage.getFavoriteNotes();
            } else if (fragment instanceof SearchNotesFragment) {
                currentNotes = storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery());
            } else if (fragment instanceof FragmentGroup) {
                currentNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note) notes.get(getAdapterPosition())).getId()));
                selectionMode = ((FragmentGroup) fragment).dragging;
            }
            // A group order of zero or less marks the note as outside any group, and the
            // activity's noteOrder is set to -1 to match.
            if (storage.getGroupOrderByNote(((Note) currentNotes.get(getAdapterPosition())).getId()) <= 0) {
                ((ActivityMain) fragment.requireActivity()).noteOrder = -1;
            }
            if (!selectionMode) {
                // Transition names join the host class name, a kind and the position; for example,
                // position 3 on FragmentMain gives "FragmentMaintitle3". They stay unique across
                // rows and screens for the shared-element transition.
                ViewCompat.setTransitionName(titleView, fragment.getClass().getSimpleName() + "title" + getAdapterPosition());
                ViewCompat.setTransitionName(detailsView, fragment.getClass().getSimpleName() + "details" + getAdapterPosition());
                Bundle bundle = new Bundle();
                bundle.putBoolean("edit", true);
                // The "position" key carries the note's id, taken from the reloaded list. Title
                // and details come from the adapter's own list.
                bundle.putInt("position", ((Note) currentNotes.get(getAdapterPosition())).getId());
                bundle.putString("title", ((Note) notes.get(getAdapterPosition())).getTitle());
                bundle.putString("details", ((Note) notes.get(getAdapterPosition())).getDetails());
                ((ActivityMain) fragment.requireActivity()).openNoteDetail(bundle, titleView, detailsView);
            }
            // Cleared after every tap, so the next tap reads a fresh dragging flag.
            selectionMode = false;
        }

        /**
         * Flips the star in storage and on the icon, then tells the other screens. The list is
         * reloaded from the query that matches the host, and the note is picked by adapter
         * position.
         */
        private void toggleFavorite() {
            if (fragment instanceof FragmentMain) {
                currentNotes = storage.getRootNotes();
                if (storage.isFavorite(((Note) currentNotes.get(getAdapterPosition())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(getAdapterPosition())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                } else {
                    storage.setFavorite(((Note) currentNotes.get(getAdapterPosition())).getId());
                    favoriteIcon.setImageResource(drawable.star);
                }
                ((ActivityMain) fragment.requireActivity()).favoritesFragment.onFavoriteToggled(((Note) currentNotes.get(getAdapterPosition())).getId());
            } else if (fragment instanceof NotesFragment) {
                currentNotes = storage.getFavoriteNotes();
                // Asks the main list to refresh for this note id before the star is cleared in
                // storage below.
                if (((ActivityMain) fragment.requireActivity()).mainFragment.isAdded()) {
                    ((ActivityMain) fragment.requireActivity()).mainFragment.refreshAdapter(((Note) currentNotes.get(getAdapterPosition())).getId());
                }
                // Every note on the favourites screen is starred, so this branch only ever removes
                // a star and never adds one.
                if (storage.isFavorite(((Note) currentNotes.get(getAdapterPosition())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(getAdapterPosition())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                    ((NotesFragment) fragment).onFavoriteToggled(((Note) currentNotes.get(getAdapterPosition())).getId());
                }
            } else if (fragment instanceof SearchNotesFragment) {
                currentNotes = storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery());
                if (storage.isFavorite(((Note) currentNotes.get(getAdapterPosition())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(getAdapterPosition())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                } else {
                    storage.setFavorite(((Note) currentNotes.get(getAdapterPosition())).getId());
                    favoriteIcon.setImageResource(drawable.star);
                }
                // The main list is not reloaded when its tab is shown again, so its star is
                // refreshed here as on the favourites screen.
                if (((ActivityMain) fragment.requireActivity()).mainFragment.isAdded()) {
                    ((ActivityMain) fragment.requireActivity()).mainFragment.refreshAdapter(((Note) currentNotes.get(getAdapterPosition())).getId());
                }
                ((ActivityMain) fragment.requireActivity()).favoritesFragment.onFavoriteToggled(((Note) currentNotes.get(getAdapterPosition())).getId());
            } else if (fragment instanceof FragmentGroup) {
                // The group screen reloads by its own groupId, not by the note's group link as
                // openNote does.
                currentNotes = storage.getGroupNotes(((FragmentGroup) fragment).groupId);
                if (storage.isFavorite(((Note) currentNotes.get(getAdapterPosition())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(getAdapterPosition())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                } else {
                    storage.setFavorite(((Note) currentNotes.get(getAdapterPosition())).getId());
                    favoriteIcon.setImageResource(drawable.star);
                }
                ((ActivityMain) fragment.requireActivity()).favoritesFragment.onFavoriteToggled(((Note) currentNotes.get(getAdapterPosition())).getId());
            }
        }

        /**
         * Deletes by host screen. On the favourites and search screens, the first note of a group
         * takes the whole group with it. On the group screen, the group is dissolved when it would
         * drop below two notes or the first note is chosen. For example, deleting the second note
         * of a group of 3 removes just that note, while any delete in a group of 2 dissolves it.
         */
        private void deleteNote(List context, boolean isFirstInGroup) {
            if (fragment instanceof FragmentMain) {
                currentNotes = storage.getRootNotes();
                // The root list is passed along with the id so the helper can work against the
                // current root order.
                storage.deleteNoteKeepingList(currentNotes, ((Note)context.get(getAdapterPosition())).getId());
                context.clear();
                context.addAll(storage.getRootNotes());
                NoteAdapterNew.this.notifyDataSetChanged();
                // When the last root note is gone, the activity is restarted with its own intent.
                if (context.isEmpty()) {
                    Intent intent = fragment.requireActivity().getIntent();
                    fragment.requireActivity().finish();
                    fragment.requireActivity().startActivity(intent);
                }
            } else if (fragment instanceof NotesFragment) {
                currentNotes = storage.getFavoriteNotes();
                List groupNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                // The first-note check compares the id stored for the group's order with this
                // note's id.
                if (storage.getGroupFirstNoteId(((Note)context.get(getAdapterPosition())).getOrder()) == ((Note)context.get(getAdapterPosition())).getId()) {
                    for (Object obj : groupNotes) {
                        storage.deleteNote(((Note) obj).getId());
                        // The group link is looked up again on each pass, through the tapped
                        // note's id.
                        storage.deleteGroupLink(((Note) obj).getId(), storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                    }
                } else {
                    storage.deleteNote(((Note) currentNotes.get(getAdapterPosition())).getId());
                    storage.deleteGroupLink(((Note) currentNotes.get(getAdapterPosition())).getId(), storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                }
                // siblingNotes is the list given to confirmDelete, which is the adapter's own
                // list, so refilling it updates what is shown.
                siblingNotes.clear();
                siblingNotes.addAll(storage.getFavoriteNotes());
                NoteAdapterNew.this.notifyDataSetChanged();
                // The main list is refreshed as after a star toggle, so no deleted row stays there
                if (((ActivityMain) fragment.requireActivity()).mainFragment.isAdded())
                    ((ActivityMain) fragment.requireActivity()).mainFragment.refreshAdapter(0);
            } else if (fragment instanceof SearchNotesFragment) {
                currentNotes = storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery());
                List groupNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                if (storage.getGroupFirstNoteId(((Note)context.get(getAdapterPosition())).getOrder()) == ((Note)context.get(getAdapterPosition())).getId()) {
                    for (Object obj : groupNotes) {
                        storage.deleteNote(((Note) obj).getId());
                        storage.deleteGroupLink(((Note) obj).getId(), storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                    }
                } else {
                    storage.deleteNote(((Note) currentNotes.get(getAdapterPosition())).getId());
                    storage.deleteGroupLink(((Note) currentNotes.get(getAdapterPosition())).getId(), storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                }
                siblingNotes.clear();
                siblingNotes.addAll(storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery()));
                NoteAdapterNew.this.notifyDataSetChanged();
                // The main list is refreshed as after a star toggle, so no deleted row stays there
                if (((ActivityMain) fragment.requireActivity()).mainFragment.isAdded())
                    ((ActivityMain) fragment.requireActivity()).mainFragment.refreshAdapter(0);
            } else if (fragment instanceof FragmentGroup) {
                currentNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                // Single-note removal needs more than two members, so at least two remain
                // afterwards, and the tapped note must not be the group's first.
                if (currentNotes.size() > 2 && !isFirstInGroup) {
                    int currentOrder = ((Note) currentNotes.get(getAdapterPosition())).getOrder();
                    // The group link is captured before the delete so the refill below can still
                    // find the remaining group members once this note's link is gone.
                    int currentLink = storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId());
                    storage.deleteNote(((Note) currentNotes.get(getAdapterPosition())).getId());
                    storage.deleteGroupLink(((Note) currentNotes.get(getAdapterPosition())).getId(), storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                    siblingNotes.clear();
                    siblingNotes.addAll(storage.getGroupNotes(currentLink));
                    NoteAdapterNew.this.notifyDataSetChanged();
                } else {
                    // Dissolve the whole group and go back to the main list
                    for (Object obj : currentNotes) {
                        // Clears the in-group flag on the note id that storage maps to each
                        // member's order.
                        int orderId = storage.getNoteIdByOrder(((Note) obj).getOrder());
                        storage.setInGroup(orderId, false);
                    }
                    // Re-reads the group after the flags change, then deletes each listed note and
                    // its link.
                    currentNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                    for (Object obj : currentNotes) {
                        storage.deleteNote(((Note) obj).getId());
                        storage.deleteGroupLink(((Note) obj).getId(), storage.getGroupOrderByNote(((Note)context.get(getAdapterPosition())).getId()));
                    }
                    ((ActivityMain) fragment.requireActivity()).bottomNav.setSelectedItemId(id.nav_main);
                }
            }
        }

        /**
         * The output is opened in "wt" mode, which truncates any older, longer backup. The toggle
         * runs before the write so the JSON includes it. If the stream cannot be opened, the
         * toggle still runs and only the write is skipped.
         */
        public void exportBackup() {
            if (autoBackupUri.isEmpty()) {
                promptFolderAccess();
            }
            if (autoBackupUri.isEmpty() == false) {
                DocumentFile backupFile = resolveBackupFile();
                if (backupFile != null) {
                    OutputStream backupStream = null;
                    try {
                        backupStream = fragment.requireActivity().getContentResolver().openOutputStream(backupFile.getUri(), "wt");
                    } catch (FileNotFoundException e) {
                        Util.logError(fragment.requireActivity(), e, "The provided URI could not be opened");
                    }
                    try {
                        toggleFavorite();
                        if (backupStream != null) {
                            writeNotesJson(backupStream);
                        }
                    } catch (IOException e) {
                        Util.logError(fragment.requireActivity(), e, "An IOException during writing data to newly created file");
                    }
                }
            }
        }

        /**
         * Same flow as exportBackup, but runs deleteNote between opening the stream and writing
         * the JSON.
         */
        public void exportBackupAfterChange(List context, boolean isFirstInGroup) {
            if (autoBackupUri.isEmpty()) {
                promptFolderAccess();
            }
            if (autoBackupUri.isEmpty() == false) {
                DocumentFile backupFile = resolveBackupFile();
                if (backupFile != null) {
                    OutputStream backupStream = null;
                    try {
                        backupStream = fragment.requireActivity().getContentResolver().openOutputStream(backupFile.getUri(), "wt");
                    } catch (FileNotFoundException e) {
                        Util.logError(fragment.requireActivity(), e, "The provided URI could not be opened");
                    }
                    try {
                        deleteNote(context, isFirstInGroup);
                        if (backupStream != null) {
                            writeNotesJson(backupStream);
                        }
                    } catch (IOException e) {
                        Util.logError(fragment.requireActivity(), e, "An IOException during writing data to newly created file");
                    }
                }
            }
        }
    }



    /**
     * Row for a group. editState 1 shows the title and 2 shows an edit field. notePosition holds
     * the group order taken from the note, not the adapter position.
     */
    public class EditableNoteHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout container;
        private TextView titleView;
        private TextView detailsView;
        private TextView countView;
        private ImageView actionIcon;
        private EditText editText;
        private final List pendingNotes = new ArrayList();
        private boolean bound = false;
        /**
         * Starts in display mode; each bind and each finished edit set it back to 1.
         */
        private int editState = 1;
        private int notePosition;

        /**
         * Fills the placeholder with item_group asynchronously, in the same way as the note row.
         */
        EditableNoteHolder(View itemView) {
            super(itemView);
            AsyncLayoutInflater inflater = new AsyncLayoutInflater(itemView.getContext());
            inflater.inflate(layout.item_group, (ViewGroup) itemView, (view, resid, parent) -> {
                attachLayout(view, resid, parent);
            });
        }

        private void attachLayout(View view, int resid, ViewGroup parent) {
            if (parent != null) {
                parent.removeAllViews();
                parent.addView(bindViews(view));
                bound = true;
            }
        }

        void bindOrQueue(Note note) {
            if (bound) bindNote(note);
            else pendingNotes.add(note);
        }

        /**
         * Each bind returns the row to display mode: any edit field is removed and the title view
         * is put back if it was detached. Recycled rows therefore never show a stale editor.
         */
        private void bindNote(Note note) {
            titleView.setText(String.valueOf(getAdapterPosition() + 1));
            showPosition(note.getOrder());
            detailsView.setText(storage.getNoteGroupTitle(note.getOrder()));
            actionIcon.setImageResource(android.R.drawable.ic_menu_edit);
            container.removeView(editText);
            if (detailsView.getParent() == null) container.addView(detailsView);
            editState = 1;
        }

        /**
         * A tap opens the group only in display mode and while the host is not dragging. A host
         * that is neither FragmentGroup nor FragmentMain would fail the cast.
         */
        private void confirmChange() {
            if (editState == 1) {
                if (fragment instanceof FragmentGroup ?
                        (((FragmentGroup) fragment).dragging == false) :
                        (((FragmentMain) fragment).isDragging == false)) {
                    ((ActivityMain) fragment.requireActivity()).restoringGroup = false;
                    ((ActivityMain) fragment.requireActivity()).openGroup(notePosition);
                }
            } else {
                Toast.makeText(fragment.requireContext(), string.finish_editing_first, Toast.LENGTH_SHORT).show();
            }
        }

        private void onRowClicked(View v) {
            confirmChange();
        }

        /**
         * Saving first removes the pair recorded by startEditing; androidx Pair compares both
         * elements, so the position and first note id must both match.
         */
        private void onActionClicked(View v) {
            if (editState == 1) {
                startEditing();
            } else if (editState == 2) {
                pendingUpdates.remove(new Pair(getAdapterPosition(), storage.getGroupFirstNoteId(notePosition)));
                if (((ActivityMain) fragment.requireActivity()).getPreferences().getBoolean("auto_export", false)) {
                    finishEditingAndExport();
                } else {
                    finishEditing();
                }
            }
        }

        /**
         * Stores the group order for later storage calls and shows the group's size.
         */
        private void showPosition(int position) {
            notePosition = position;
            countView.setText(String.valueOf(storage.getGroupSize(position)));
        }

        /**
         * A tap anywhere on the row opens the group, while the icon switches between editing and
         * saving.
         */
        public View bindViews(View view) {
            container = (ConstraintLayout) view.findViewById(id.group_container);
            titleView = (TextView) view.findViewById(id.group_position);
            detailsView = (TextView) view.findViewById(id.group_title);
            countView = (TextView) view.findViewById(id.group_count);
            actionIcon = (ImageView) view.findViewById(id.group_edit_icon);
            detailsView.setSelected(true);

            view.setOnClickListener(this::onRowClicked);
            actionIcon.setOnClickListener(this::onActionClicked);

            for (Object obj : pendingNotes) {
                bindNote((Note) obj);
            }

            return view;
        }

        /**
         * pos is a group order, as in notePosition, and the count is re-read after the insert.
         */
        public void insertNote(int pos, Note currentNote) {
            storage.addNoteToGroup(pos, currentNote);
            countView.setText(String.valueOf(storage.getGroupSize(pos)));
        }

        /**
         * Builds a new EditText for every edit. It gets a generated id so ConstraintSet can refer
         * to it, a 100-character limit, and the current title as its text.
         */
        private void startEditing() {
            actionIcon.setImageResource(android.R.drawable.ic_menu_save);
            editText = new EditText(fragment.requireContext());
            editText.setId(Util.generateViewId(fragment.requireActivity()));
            Drawable separator = ContextCompat.getDrawable(fragment.requireContext(), drawable.textline);
            editText.setBackground(separator);
            if (editText.getParent() == null) {
                container.addView(editText);
            }
            // Place the edit field where the group title was shown
            ConstraintSet set = new ConstraintSet();
            set.connect(editText.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            set.connect(editText.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            set.connect(editText.getId(), ConstraintSet.TOP, titleView.getId(), ConstraintSet.BOTTOM, 0);
            set.constrainHeight(editText.getId(), editText.getHeight());
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(100);
            editText.setFilters(filterArray);
            editText.setText(detailsView.getText().toString());
            editText.setHint(string.group_title_hint);
            container.removeView(detailsView);
            set.applyTo(container);
            editText.setLayoutParams(detailsView.getLayoutParams());
            // Records this row so applyPendingUpdates can return it to display mode if editing is
            // left unfinished.
            pendingUpdates.add(new Pair(getAdapterPosition(), storage.getGroupFirstNoteId(notePosition)));
            editState = 2;
        }

        /**
         * Stores the typed title under the group order, shows it, and returns the row to display
         * mode.
         */
        private void finishEditing() {
            storage.setGroupTitle(notePosition, editText.getText().toString());
            actionIcon.setImageResource(android.R.drawable.ic_menu_edit);
            detailsView.setText(editText.getText().toString());
            container.removeView(editText);
            if (detailsView.getParent() == null) {
                container.addView(detailsView);
            }
            editState = 1;
        }

        /**
         * Same export flow as for note rows; the title is saved before the JSON is written so the
         * backup contains it.
         */
        private void finishEditingAndExport() {
            if (autoBackupUri.isEmpty()) {
                promptFolderAccess();
            }
            if (autoBackupUri.isEmpty() == false) {
                DocumentFile backupFile = resolveBackupFile();
                if (backupFile != null) {
                    OutputStream backupStream = null;
                    try {
                        backupStream = fragment.requireActivity().getContentResolver().openOutputStream(backupFile.getUri(), "wt");
                    } catch (FileNotFoundException e) {
                        Util.logError(fragment.requireActivity(), e, "The provided URI could not be opened");
                    }
                    try {
                        finishEditing();
                        if (backupStream != null) {
                            writeNotesJson(backupStream);
                        }
                    } catch (IOException e) {
                        Util.logError(fragment.requireActivity(), e, "An IOException during writing data to newly created file");
                    }
                }
            }
        }
    }

    /**
     * Only the initial value in onCreateViewHolder; it is replaced for view types 1 and 2 and
     * never returned.
     */
    public static class PlainHolder extends RecyclerView.ViewHolder {

        PlainHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns each recorded row that is still on screen to display mode, dropping any unsaved
     * text, with the title re-read from storage. Rows with no holder at that position are skipped,
     * yet the list is emptied in either case.
     */
    public void applyPendingUpdates() {
        for (int i = 0; i < pendingUpdates.size(); i++) {
            // The cast assumes the recorded position still holds a group row.
            EditableNoteHolder holder = (EditableNoteHolder) recyclerView.findViewHolderForAdapterPosition((Integer) ((Pair) pendingUpdates.get(i)).first);
            if (holder != null) {
                holder.actionIcon.setImageResource(android.R.drawable.ic_menu_edit);
                // The stored first note id is mapped back to its group order, and the title is
                // read by that order.
                holder.detailsView.setText(storage.getGroupTitle(storage.getGroupOrderByFirst((Integer) ((Pair) pendingUpdates.get(i)).second)));
                holder.container.removeView(holder.editText);
                if (holder.detailsView.getParent() == null) holder.container.addView(holder.detailsView);
                holder.editState = 1;
            }
        }
        pendingUpdates = new ArrayList();
    }

    /**
     * getItemViewType reads this priority, so the new row kind appears only when the row is
     * rebuilt after a change notification.
     */
    public void setNotePriority(int position, int priority) {
        ((Note) notes.get(position)).setPriority(priority);
    }

    /**
     * Shows the cannot-load-folder message and passes launchFolderPicker as the dialog's callback.
     */
    private void promptFolderAccess() {
        Util.showInfoDialog(fragment.requireActivity(),
                fragment.requireActivity().getString(string.err_auto_export_cannot_load_dir),
                this::launchFolderPicker
        );
    }

    /**
     * Asks the user for a folder with ACTION_OPEN_DOCUMENT_TREE through the activity's launcher;
     * the activity handles the result.
     */
    private void launchFolderPicker(DialogInterface dialog, int which) {
        Log.i(TAG, "Trying to get access the desired folder");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain) fragment.requireActivity()).activityLauncher.launch(intent);
    }

    /**
     * The same picker, offered when the backup file could not be created in the chosen folder.
     */
    private void launchFolderPickerFromBackup(DialogInterface dialog, int which) {
        Log.i(TAG, "Trying to get access the desired folder");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain) fragment.requireActivity()).activityLauncher.launch(intent);
    }

    /**
     * Serialises every note, in stored order, as a List<Note> with Gson and writes it as UTF-8.
     * The stream is closed even if the write throws, and the save animation plays only after a
     * successful write.
     */
    private void writeNotesJson(OutputStream backupStream) throws IOException {
        List notesToWrite = storage.getAllNotesOrdered();
        String jsonString = new GsonBuilder().create().toJson(notesToWrite, (new TypeToken<List<Note>>() { }).getType());
        byte[] fileContent = jsonString.getBytes(StandardCharsets.UTF_8);
        try {
            backupStream.write(fileContent);
        } finally {
            backupStream.close();
        }
        ((ActivityMain) fragment.requireActivity()).playAutoSaveAnimation();
    }

    /**
     * Resolves the backup file inside the saved folder, using the name in
     * "notes_auto_export_filename" (default "-1"). An existing file is reused; otherwise one is
     * created. If creation fails, a dialog offering a new folder is shown and null is returned.
     */
    private DocumentFile resolveBackupFile() {
        Log.i(TAG, "Trying to write data to URI " + autoBackupUri);
        Uri folderUri = Uri.parse(autoBackupUri);
        DocumentFile folder = DocumentFile.fromTreeUri(fragment.requireActivity(), folderUri);
        String fileName = ((ActivityMain) fragment.requireActivity()).getPreferences().getString("notes_auto_export_filename", "-1");
        DocumentFile existingFile = folder.findFile(fileName);
        if (existingFile != null) {
            Log.i(TAG, "Auto backup file exists, trying to overwrite data");
        }
        if (existingFile == null) {
            Log.i(TAG, "Auto backup file does not exist, creating new one");
            existingFile = folder.createFile("application/*", fileName);
            if (existingFile == null) {
                Util.showInfoDialog(fragment.requireActivity(),
                        fragment.requireActivity().getString(string.err_auto_export_cannot_create_file),
                        this::launchFolderPickerFromBackup
                );
            }
            return existingFile;
        }
        return existingFile;
    }
}
