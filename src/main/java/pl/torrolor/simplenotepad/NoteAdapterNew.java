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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.d_2;
import androidx.core.view.i0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import l6.e_2;

import pl.torrolor.simplenotepad.activities.ActivityMain;
import pl.torrolor.simplenotepad.activities.FragmentGroup;
import pl.torrolor.simplenotepad.activities.FragmentMain;
import pl.torrolor.simplenotepad.activities.NotesFragment;
import pl.torrolor.simplenotepad.activities.SearchNotesFragment;

import u6.g_2;

public class NoteAdapterNew extends RecyclerView.g_2 {

    public RecyclerView.d0_2 currentHolder;
    private final List notes;

    private RecyclerView recyclerView;
    // Pairs of (adapter position, first note id of the group) for group rows left in edit mode
    private List pendingUpdates = new ArrayList();

    private final NotesDatabaseHelper storage;
    private final Fragment fragment;
    private final boolean darkMode;
    private final String autoBackupUri;

    private static final String TAG = NoteAdapterNew.class.getName();

    public NoteAdapterNew(List notes, Fragment fragment) {
        this.notes = notes;
        this.fragment = fragment;
        this.storage = new NotesDatabaseHelper(fragment.z1());
        // Preferences are read once, at construction. A later change to "mode" or
        // "auto_backup_uri" is not seen until a new adapter is built.
        SharedPreferences sharedPrefs = ((ActivityMain) fragment.x1()).getPreferences();
        this.darkMode = sharedPrefs.getBoolean("mode", false);
        this.autoBackupUri = sharedPrefs.getString("auto_backup_uri", "");
    }

    @Override
    public int e() {
        return notes.size();
    }

    @Override
    public long f(int i) {
        // Item ids are simply positions, so an id follows the slot, not the note. It changes
        // whenever notes are inserted, removed or reordered.
        return i;
    }

    @Override
    public int g(int position) {
        return ((Note) notes.get(position)).getPriority();
    }

    @Override
    public void o(RecyclerView rv) {
        super.o(rv);
        recyclerView = rv;
    }

    @Override
    public void p(RecyclerView.d0_2 holder, int position) {
        Note note = (Note) notes.get(position);
        // The view type is the note's priority (see the override that returns getPriority).
        // Priority 1 rows get a plain note holder and priority 2 rows get an editable group
        // holder.
        if (holder.l() == 1) {
            ((NoteHolder) holder).bindOrQueue(note);
        }
        if (holder.l() == 2) {
            ((EditableNoteHolder) holder).bindOrQueue(note);
        }
    }

    @Override
    public RecyclerView.d0_2 r(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layout.item_empty, parent, false);
        // This plain holder is always replaced by one of the branches below or by the throw, so it
        // is never returned.
        currentHolder = new PlainHolder(view);
        // Any priority other than 1 or 2 makes creation throw. A note must never carry another
        // priority value while it is in this list.
        if (viewType == 1) {
            currentHolder = new NoteHolder(view);
        } else if (viewType == 2) {
            currentHolder = new EditableNoteHolder(view);
        } else throw new RuntimeException("No such view type");
        return currentHolder;
    }


    class NoteHolder extends RecyclerView.d0_2 {
        private TextView positionView;
        private TextView titleView;
        private TextView detailsView;
        private ImageView favoriteIcon;
        private ImageView checkIcon;
        private List currentNotes;
        private List siblingNotes;
        private final List pendingNotes = new ArrayList();
        private boolean bound = false;
        private boolean selectionMode;

        NoteHolder(View itemView) {
            super(itemView);
            m.a_2 inflater = new m.a_2(itemView.getContext());
            inflater.a(layout.item_note, (ViewGroup) itemView, (view, resid, parent) -> {
                attachLayout(view, resid, parent);
            });
        }

        private void attachLayout(View view, int resid, ViewGroup parent) {
            // With a null parent the holder never becomes bound. Later notes then keep queueing
            // and nothing is displayed.
            if (parent != null) {
                parent.removeAllViews();
                parent.addView(bindViews(view));
                bound = true;
            }
        }

        /**
         * The row layout is inflated through a callback, so the views may not exist yet when a
         * note is bound. Notes arriving before that are queued, and bindViews replays the queue.
         * Every replay overwrites the same views, so the last queued note is what shows.
         */
        void bindOrQueue(Note note) {
            if (bound) bindNote(note);
            else pendingNotes.add(note);
        }

        private void bindNote(Note note) {
            positionView.setText(String.valueOf(j() + 1));
            titleView.setText(note.getTitle());
            detailsView.setText(note.getDetails());
            favoriteIcon.setImageResource(storage.isFavorite(note.getId()) ? drawable.star : drawable.star_empty);
            // The check icon is managed only inside a group screen, and only the group's first
            // note shows it. Elsewhere its visibility stays as the layout sets it.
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
            confirmDelete(notes);
        }

        private void onFavoriteClicked(View v) {
            updateFavorite();
        }

        private void showNoteMenu(View v) {
            new g_2.k_2(fragment.z1())
                    .G(v)
                    .K(true)
                    .M(androidx.core.text.b_2.a(String.format(fragment.W(string.group_tooltip), (storage.getNoteGroupTitle(((Note) notes.get(j())).getOrder()) != null && !storage.getNoteGroupTitle(((Note) notes.get(j())).getOrder()).isEmpty() ? " " + storage.getNoteGroupTitle(((Note) notes.get(j())).getOrder()) : "")), Html.FROM_HTML_MODE_LEGACY))
                    .L(Gravity.BOTTOM)
                    .I(darkMode ? fragment.Q().getColor(color.tooltip_dark) : fragment.Q().getColor(color.tooltip_light))
                    .H(darkMode ? fragment.Q().getColor(color.tooltip_dark) : fragment.Q().getColor(color.tooltip_light))
                    .N(darkMode ? fragment.Q().getColor(android.R.color.white) : fragment.Q().getColor(color.tooltip_text_light))
                    .O(false)
                    .J()
                    .Q();
        }

        public View bindViews(View view) {
            ConstraintLayout container = (ConstraintLayout) view.findViewById(id.note_container);
            this.positionView = (TextView) view.findViewById(id.note_position);
            this.titleView = (TextView) view.findViewById(id.note_title);
            this.detailsView = (TextView) view.findViewById(id.note_details);
            this.favoriteIcon = (ImageView) view.findViewById(id.favorite_icon);
            ImageView checkButton = (ImageView) view.findViewById(id.delete_icon);
            this.checkIcon = (ImageView) view.findViewById(id.group_icon);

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

        private void onDeleteConfirmed(List currentSiblingNotes, boolean isFirstInGroup, DialogInterface dialog, int which) {
            // The auto-export setting is read on every confirmation, unlike the values cached in
            // the constructor.
            if (((ActivityMain) fragment.x1()).getPreferences().getBoolean("auto_export", false)) {
                exportBackupAfterChange(currentSiblingNotes, isFirstInGroup);
            } else {
                deleteNote(currentSiblingNotes, isFirstInGroup);
            }
        }

        private static void cancelDialog(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        private void confirmDelete(List context) {
            siblingNotes = context;
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(fragment.z1(), darkMode ? style.dialogDark : style.dialogLight);
            boolean isLastInGroup = false;
            if (fragment instanceof NotesFragment || fragment instanceof SearchNotesFragment || fragment instanceof FragmentGroup) {
                // Despite its name, this flag is true when the tapped note is the first note of
                // its group. In that case the dialog offers to delete the whole group.
                if (storage.getGroupFirstNoteId(((Note) context.get(j())).getOrder()) == ((Note) context.get(j())).getId())
                    isLastInGroup = true;
            }
            // The group is dissolved when it would be left with fewer than two notes
            boolean showGroupMessage = false;
            if (fragment instanceof NotesFragment || fragment instanceof SearchNotesFragment || fragment instanceof FragmentGroup) {
                List group = storage.getGroupNotes(storage.getGroupOrderByNote(((Note) context.get(j())).getId()));
                // A group of one or two notes cannot survive losing a note, so the ungroup message
                // is shown instead of the plain delete message.
                if (!group.isEmpty() && group.size() <= 2) showGroupMessage = true;
            }
            // This is an effectively final copy, so the OK-button lambda can capture the flag.
            boolean firstInGroup = isLastInGroup;
            builder
                    .f(android.R.drawable.ic_dialog_alert)
                    .o(fragment.z1().getString(string.confirm_delete_title))
                    .h(isLastInGroup ?
                            String.format(fragment.W(string.delete_group_message), j() + 1, (storage.getNoteGroupTitle(((Note) context.get(j())).getOrder()) != null && !storage.getNoteGroupTitle(((Note) context.get(j())).getOrder()).isEmpty() ? " " + storage.getNoteGroupTitle(((Note) context.get(j())).getOrder()) : "")) :
                            showGroupMessage ? fragment.W(string.delete_ungroup_message) : String.format(fragment.W(string.delete_note_message), j() + 1))
                    .l(fragment.W(android.R.string.ok), (dialog, which) -> onDeleteConfirmed(context, firstInGroup, dialog, which))
                    .j(fragment.W(string.cancel), NoteHolder::cancelDialog)
                    .d(false)
                    .a().show();
        }

        private void updateFavorite() {
            // With auto export on, the favorite toggle runs inside exportBackup so the backup
            // reflects it.
            if (((ActivityMain) fragment.x1()).getPreferences().getBoolean("auto_export", false)) {
                exportBackup();
            } else {
                toggleFavorite();
            }
        }

        private void openNote() {
            if (fragment instanceof FragmentMain) {
                currentNotes = storage.getRootNotes();
                selectionMode = ((FragmentMain) fragment).dragging;
            } else if (fragment instanceof NotesFragment) {
                currentNotes = storage.getFavoriteNotes();
            } else if (fragment instanceof SearchNotesFragment) {
                currentNotes = storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery());
            } else if (fragment instanceof FragmentGroup) {
                // Inside a group screen the row is resolved against that group's notes, not
                // against the adapter list.
                currentNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note) notes.get(j())).getId()));
                selectionMode = ((FragmentGroup) fragment).dragging;
            }
            // A note that is not in a group (group order 0 or below) clears the activity's
            // remembered note order to -1.
            if (storage.getGroupOrderByNote(((Note) currentNotes.get(j())).getId()) <= 0) {
                ((ActivityMain) fragment.x1()).noteOrder = -1;
            }
            // While rows are being dragged, a tap does not open the editor. The flag is reset
            // afterwards, so only that one tap is swallowed.
            if (!selectionMode) {
                // Transition names combine the fragment class, the field and the row. For example,
                // "FragmentMaintitle3" keeps shared-element names unique across screens and rows.
                i0_2.N0(titleView, fragment.getClass().getSimpleName() + "title" + j());
                i0_2.N0(detailsView, fragment.getClass().getSimpleName() + "details" + j());
                Bundle bundle = new Bundle();
                bundle.putBoolean("edit", true);
                // The "position" key actually carries the note id, taken from the freshly loaded
                // list. Title and details come from the adapter's own list, so both lists must
                // share the same row order.
                bundle.putInt("position", ((Note) currentNotes.get(j())).getId());
                bundle.putString("title", ((Note) notes.get(j())).getTitle());
                bundle.putString("details", ((Note) notes.get(j())).getDetails());
                ((ActivityMain) fragment.x1()).openNoteEditor(bundle, titleView, detailsView);
            }
            selectionMode = false;
        }

        private void toggleFavorite() {
            if (fragment instanceof FragmentMain) {
                currentNotes = storage.getRootNotes();
                if (storage.isFavorite(((Note) currentNotes.get(j())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(j())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                } else {
                    storage.setFavorite(((Note) currentNotes.get(j())).getId());
                    favoriteIcon.setImageResource(drawable.star);
                }
                ((ActivityMain) fragment.x1()).favoritesFragment.onFavoriteToggled(((Note) currentNotes.get(j())).getId());
            } else if (fragment instanceof NotesFragment) {
                currentNotes = storage.getFavoriteNotes();
                if (((ActivityMain) fragment.x1()).mainFragment.d0()) {
                    ((ActivityMain) fragment.x1()).mainFragment.refreshNote(((Note) currentNotes.get(j())).getId());
                }
                // On the favorites screen a star can only be cleared, never set, since every row
                // there is already a favorite.
                if (storage.isFavorite(((Note) currentNotes.get(j())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(j())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                    ((NotesFragment) fragment).onFavoriteToggled(((Note) currentNotes.get(j())).getId());
                }
            } else if (fragment instanceof SearchNotesFragment) {
                currentNotes = storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery());
                if (storage.isFavorite(((Note) currentNotes.get(j())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(j())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                } else {
                    storage.setFavorite(((Note) currentNotes.get(j())).getId());
                    favoriteIcon.setImageResource(drawable.star);
                }
                ((ActivityMain) fragment.x1()).favoritesFragment.onFavoriteToggled(((Note) currentNotes.get(j())).getId());
            } else if (fragment instanceof FragmentGroup) {
                currentNotes = storage.getGroupNotes(((FragmentGroup) fragment).groupId);
                if (storage.isFavorite(((Note) currentNotes.get(j())).getId())) {
                    storage.unsetFavorite(((Note) currentNotes.get(j())).getId());
                    favoriteIcon.setImageResource(drawable.star_empty);
                } else {
                    storage.setFavorite(((Note) currentNotes.get(j())).getId());
                    favoriteIcon.setImageResource(drawable.star);
                }
                ((ActivityMain) fragment.x1()).favoritesFragment.onFavoriteToggled(((Note) currentNotes.get(j())).getId());
            }
        }

        private void deleteNote(List context, boolean isLastInGroup) {
            if (fragment instanceof FragmentMain) {
                currentNotes = storage.getRootNotes();
                storage.deleteNoteKeepingList(currentNotes, ((Note)context.get(j())).getId());
                // The list is cleared and refilled in place because the adapter holds this same
                // list object. Assigning a new list would leave the adapter showing stale rows.
                context.clear();
                context.addAll(storage.getRootNotes());
                NoteAdapterNew.this.j();
                // When the last root note is gone, the activity restarts itself with its own
                // intent.
                if (context.isEmpty()) {
                    Intent intent = fragment.x1().getIntent();
                    fragment.x1().finish();
                    fragment.x1().startActivity(intent);
                }
            } else if (fragment instanceof NotesFragment) {
                currentNotes = storage.getFavoriteNotes();
                List groupNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                // Deleting a group's first note deletes every note in that group together with its
                // group links.
                if (storage.getGroupFirstNoteId(((Note)context.get(j())).getOrder()) == ((Note)context.get(j())).getId()) {
                    for (Object obj : groupNotes) {
                        storage.deleteNote(((Note) obj).getId());
                        storage.deleteGroupLink(((Note) obj).getId(), storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                    }
                } else {
                    storage.deleteNote(((Note) currentNotes.get(j())).getId());
                    storage.deleteGroupLink(((Note) currentNotes.get(j())).getId(), storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                }
                // Rows are reloaded from storage after deletion, so positions match the database
                // again.
                siblingNotes.clear();
                siblingNotes.addAll(storage.getFavoriteNotes());
                NoteAdapterNew.this.j();
            } else if (fragment instanceof SearchNotesFragment) {
                currentNotes = storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery());
                List groupNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                if (storage.getGroupFirstNoteId(((Note)context.get(j())).getOrder()) == ((Note)context.get(j())).getId()) {
                    for (Object obj : groupNotes) {
                        storage.deleteNote(((Note) obj).getId());
                        storage.deleteGroupLink(((Note) obj).getId(), storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                    }
                } else {
                    storage.deleteNote(((Note) currentNotes.get(j())).getId());
                    storage.deleteGroupLink(((Note) currentNotes.get(j())).getId(), storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                }
                siblingNotes.clear();
                siblingNotes.addAll(storage.searchNotes(((SearchNotesFragment) fragment).getSearchQuery()));
                NoteAdapterNew.this.j();
            } else if (fragment instanceof FragmentGroup) {
                currentNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                // A member that is not the first note, in a group of more than two, is removed on
                // its own. Otherwise removing it would leave fewer than two notes, so the whole
                // group goes.
                if (currentNotes.size() > 2 && !isLastInGroup) {
                    int currentOrder = ((Note) currentNotes.get(j())).getOrder();
                    int currentLink = storage.getGroupOrderByNote(((Note)context.get(j())).getId());
                    storage.deleteNote(((Note) currentNotes.get(j())).getId());
                    storage.deleteGroupLink(((Note) currentNotes.get(j())).getId(), storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                    siblingNotes.clear();
                    siblingNotes.addAll(storage.getGroupNotes(currentLink));
                    NoteAdapterNew.this.j();
                } else {
                    // Dissolve the whole group and go back to the main list
                    for (Object obj : currentNotes) {
                        int orderId = storage.getNoteIdByOrder(((Note) obj).getOrder());
                        storage.setInGroup(orderId, false);
                    }
                    currentNotes = storage.getGroupNotes(storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                    for (Object obj : currentNotes) {
                        storage.deleteNote(((Note) obj).getId());
                        storage.deleteGroupLink(((Note) obj).getId(), storage.getGroupOrderByNote(((Note)context.get(j())).getId()));
                    }
                    ((ActivityMain) fragment.x1()).bottomNav.setSelectedItemId(id.nav_main);
                }
            }
        }

        public void exportBackup() {
            // The backup URI field is final. When it is empty, the folder prompt is shown and the
            // check below stays false in this same call, so the star is not toggled at all.
            if (autoBackupUri.isEmpty()) {
                promptFolderAccess();
            }
            if (autoBackupUri.isEmpty() == false) {
                f0.a_2 backupFile = resolveBackupFile();
                if (backupFile != null) {
                    OutputStream backupStream = null;
                    try {
                        backupStream = fragment.x1().getContentResolver().openOutputStream(backupFile.e());
                    } catch (FileNotFoundException e) {
                        Util.logError(fragment.x1(), e, "The provided URI could not be opened");
                    }
                    // The change is applied even when the stream could not be opened; only the
                    // file write is skipped. When no backup file can be resolved, the change is
                    // not applied either.
                    try {
                        toggleFavorite();
                        if (backupStream != null) {
                            writeNotesJson(backupStream);
                        }
                    } catch (IOException e) {
                        Util.logError(fragment.x1(), e, "An IOException during writing data to newly created file");
                    }
                }
            }
        }

        /**
         * This has the same flow as exportBackup but runs the deletion. With no backup folder set,
         * or no resolvable file, nothing is deleted.
         */
        public void exportBackupAfterChange(List context, boolean isLastInGroup) {
            if (autoBackupUri.isEmpty()) {
                promptFolderAccess();
            }
            if (autoBackupUri.isEmpty() == false) {
                f0.a_2 backupFile = resolveBackupFile();
                if (backupFile != null) {
                    OutputStream backupStream = null;
                    try {
                        backupStream = fragment.x1().getContentResolver().openOutputStream(backupFile.e());
                    } catch (FileNotFoundException e) {
                        Util.logError(fragment.x1(), e, "The provided URI could not be opened");
                    }
                    try {
                        deleteNote(context, isLastInGroup);
                        if (backupStream != null) {
                            writeNotesJson(backupStream);
                        }
                    } catch (IOException e) {
                        Util.logError(fragment.x1(), e, "An IOException during writing data to newly created file");
                    }
                }
            }
        }
    }



    public class EditableNoteHolder extends RecyclerView.d0_2 {

        private ConstraintLayout container;
        private TextView titleView;
        private TextView detailsView;
        private TextView countView;
        private ImageView actionIcon;
        private EditText editText;
        private final List pendingNotes = new ArrayList();
        private boolean bound = false;
        /**
         * An edit state of 1 means the title is displayed and 2 means the title is being edited in
         * an EditText.
         */
        private int editState = 1;
        private int notePosition;

        EditableNoteHolder(View itemView) {
            super(itemView);
            m.a_2 inflater = new m.a_2(itemView.getContext());
            inflater.a(layout.item_group, (ViewGroup) itemView, (view, resid, parent) -> {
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

        private void bindNote(Note note) {
            titleView.setText(String.valueOf(j() + 1));
            showPosition(note.getOrder());
            detailsView.setText(storage.getNoteGroupTitle(note.getOrder()));
            actionIcon.setImageResource(android.R.drawable.ic_menu_edit);
            container.removeView(editText);
            if (detailsView.getParent() == null) container.addView(detailsView);
            editState = 1;
        }

        private void confirmChange() {
            if (editState == 1) {
                // Outside a group screen the fragment is cast to FragmentMain. This holder must
                // only be used on those two screens. A group opens only while no drag is in
                // progress.
                if (fragment instanceof FragmentGroup ?
                        (((FragmentGroup) fragment).dragging == false) :
                        (((FragmentMain) fragment).dragging == false)) {
                    ((ActivityMain) fragment.x1()).restoringGroup = false;
                    ((ActivityMain) fragment.x1()).openGroup(notePosition);
                }
            } else {
                // Opening a group while its title is being edited is refused until the edit is
                // saved.
                Toast.makeText(fragment.z1(), string.finish_editing_first, Toast.LENGTH_SHORT).show();
            }
        }

        private void onRowClicked(View v) {
            confirmChange();
        }

        private void onActionClicked(View v) {
            if (editState == 1) {
                startEditing();
            } else if (editState == 2) {
                // This removes the same (row, first note id) pair that startEditing added, so
                // applyPendingUpdates will not reset this row.
                pendingUpdates.remove(new d_2(j(), storage.getGroupFirstNoteId(notePosition)));
                // With auto export on, saving the title also rewrites the backup file.
                if (((ActivityMain) fragment.x1()).getPreferences().getBoolean("auto_export", false)) {
                    finishEditingAndExport();
                } else {
                    finishEditing();
                }
            }
        }

        private void showPosition(int position) {
            // The value kept here is the group order passed from the note. It is later used for
            // opening the group, counting it and saving its title.
            notePosition = position;
            countView.setText(String.valueOf(storage.getGroupSize(position)));
        }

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

        public void insertNote(int pos, Note currentNote) {
            storage.addNoteToGroup(pos, currentNote);
            countView.setText(String.valueOf(storage.getGroupSize(pos)));
        }

        private void startEditing() {
            actionIcon.setImageResource(android.R.drawable.ic_menu_save);
            editText = new EditText(fragment.z1());
            editText.setId(Util.generateViewId(fragment.x1()));
            Drawable separator = androidx.core.content.a_2.e(fragment.z1(), drawable.textline);
            editText.setBackground(separator);
            if (editText.getParent() == null) {
                container.addView(editText);
            }
            // Place the edit field where the group title was shown
            androidx.constraintlayout.widget.d_2 set = new androidx.constraintlayout.widget.d_2();
            // The field is pinned to both sides of the parent and placed just below the position
            // view, where the title was.
            set.j(editText.getId(), 6, 0, 6, 0);
            set.j(editText.getId(), 2, 0, 2, 0);
            set.j(editText.getId(), 3, titleView.getId(), 4, 0);
            // At this point the new EditText has not been laid out, so its measured height is
            // normally 0.
            set.l(editText.getId(), editText.getHeight());
            InputFilter[] filterArray = new InputFilter[1];
            // Group titles are limited to 100 characters as they are typed.
            filterArray[0] = new InputFilter.LengthFilter(100);
            editText.setFilters(filterArray);
            editText.setText(detailsView.getText().toString());
            editText.setHint(string.group_title_hint);
            container.removeView(detailsView);
            set.d(container);
            // The edit field takes over the title view's layout params so it occupies the same
            // slot.
            editText.setLayoutParams(detailsView.getLayoutParams());
            // The row is recorded as pending so that applyPendingUpdates can restore it if editing
            // is abandoned.
            pendingUpdates.add(new d_2(j(), storage.getGroupFirstNoteId(notePosition)));
            editState = 2;
        }

        private void finishEditing() {
            // The title is saved as typed, including an empty string.
            storage.setGroupTitle(notePosition, editText.getText().toString());
            actionIcon.setImageResource(android.R.drawable.ic_menu_edit);
            detailsView.setText(editText.getText().toString());
            container.removeView(editText);
            if (detailsView.getParent() == null) {
                container.addView(detailsView);
            }
            editState = 1;
        }

        private void finishEditingAndExport() {
            // As with the other exports, an empty backup URI only prompts for a folder. The title
            // is then not saved in this call.
            if (autoBackupUri.isEmpty()) {
                promptFolderAccess();
            }
            if (autoBackupUri.isEmpty() == false) {
                f0.a_2 backupFile = resolveBackupFile();
                if (backupFile != null) {
                    OutputStream backupStream = null;
                    try {
                        backupStream = fragment.x1().getContentResolver().openOutputStream(backupFile.e());
                    } catch (FileNotFoundException e) {
                        Util.logError(fragment.x1(), e, "The provided URI could not be opened");
                    }
                    try {
                        finishEditing();
                        if (backupStream != null) {
                            writeNotesJson(backupStream);
                        }
                    } catch (IOException e) {
                        Util.logError(fragment.x1(), e, "An IOException during writing data to newly created file");
                    }
                }
            }
        }
    }

    public static class PlainHolder extends RecyclerView.d0_2 {

        PlainHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Every row left in edit mode is reset to display mode. Its title is reloaded from storage, so
     * unsaved text is discarded. Rows whose holder is not currently attached are skipped but still
     * dropped from the list.
     */
    public void applyPendingUpdates() {
        for (int i = 0; i < pendingUpdates.size(); i++) {
            EditableNoteHolder holder = (EditableNoteHolder) recyclerView.Z((Integer) ((d_2) pendingUpdates.get(i)).a);
            if (holder != null) {
                holder.actionIcon.setImageResource(android.R.drawable.ic_menu_edit);
                holder.detailsView.setText(storage.getGroupTitle(storage.getGroupOrderByFirst((Integer) ((d_2) pendingUpdates.get(i)).b)));
                holder.container.removeView(holder.editText);
                if (holder.detailsView.getParent() == null) holder.container.addView(holder.detailsView);
                holder.editState = 1;
            }
        }
        // The list is replaced even for skipped rows, so each pending edit is handled at most
        // once.
        pendingUpdates = new ArrayList();
    }

    public void setNotePriority(int position, int priority) {
        ((Note) notes.get(position)).setPriority(priority);
    }

    private void promptFolderAccess() {
        Util.showInfoDialog(fragment.x1(),
                fragment.x1().getString(string.grant_folder_access),
                this::launchFolderPicker
        );
    }

    private void launchFolderPicker(DialogInterface dialog, int which) {
        Log.i(TAG, "Trying to get access the desired folder");
        // The chosen folder is delivered to the activity's launcher callback, not to this adapter.
        // This adapter keeps using the URI it read at construction.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain) fragment.x1()).activityLauncher.a(intent);
    }

    private void launchFolderPickerFromBackup(DialogInterface dialog, int which) {
        Log.i(TAG, "Trying to get access the desired folder");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        ((ActivityMain) fragment.x1()).activityLauncher.a(intent);
    }

    /**
     * All notes, not just the visible ones, are written in storage order as one UTF-8 JSON array.
     * The whole file is rewritten each time and the stream is closed after writing.
     */
    private void writeNotesJson(OutputStream backupStream) throws IOException {
        List notesToWrite = storage.getAllNotesOrdered();
        String jsonString = new e_2().b().n(notesToWrite, (new TypeToken<List<Note>>() { }).d());
        byte[] fileContent = jsonString.getBytes(StandardCharsets.UTF_8);
        backupStream.write(fileContent);
        backupStream.close();
        ((ActivityMain) fragment.x1()).playAutoSaveAnimation();
    }

    private f0.a_2 resolveBackupFile() {
        Log.i(TAG, "Trying to write data to URI " + autoBackupUri);
        Uri folderUri = Uri.parse(autoBackupUri);
        f0.a_2 folder = f0.a_2.c(fragment.x1(), folderUri);
        // With no stored file name, "-1" is used as the name.
        String fileName = ((ActivityMain) fragment.x1()).getPreferences().getString("notes_auto_export_filename", "-1");
        f0.a_2 existingFile = folder.b(fileName);
        if (existingFile != null) {
            Log.i(TAG, "Auto backup file exists, trying to overwrite data");
        }
        if (existingFile == null) {
            Log.i(TAG, "Auto backup file does not exist, creating new one");
            // A missing file is created under the chosen folder. When creation fails, the user is
            // offered the folder picker again and null is returned, so the caller skips both the
            // change and the write.
            existingFile = folder.a("application/*", fileName);
            if (existingFile == null) {
                Util.showInfoDialog(fragment.x1(),
                        fragment.x1().getString(string.backup_file_create_failed),
                        this::launchFolderPickerFromBackup
                );
            }
            return existingFile;
        }
        return existingFile;
    }
}
