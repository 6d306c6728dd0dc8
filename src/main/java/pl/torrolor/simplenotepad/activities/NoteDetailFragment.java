package pl.torrolor.simplenotepad.activities;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import pl.torrolor.simplenotepad.NotesDatabaseHelper;
import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.Util;

/**
 * Read-only view of one note, opened by ActivityMain.openNoteDetail. The arguments carry the
 * note id under "position", its "title" and "details", the group order under "ext_note_order"
 * and, when the list row had them, the shared-element names of the title and details views.
 */
public class NoteDetailFragment extends Fragment {

    private NotesDatabaseHelper database; // Connection to database

    private int noteId;
    private int noteOrder;
    private String noteTitle, noteDetails;

    /**
     * All state comes from the arguments bundle, so recreation through this constructor restores
     * the same note.
     */
    public NoteDetailFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no bundle was set. A missing key yields 0 for the ints and
        // null for the strings.
        Bundle args = requireArguments();
        noteId = args.getInt("position");
        noteOrder = args.getInt("ext_note_order");
        noteTitle = args.getString("title");
        noteDetails = args.getString("details");
        // The shared elements only move when the row gave them names.
        if (args.getString("transition_name_title") != null
                || args.getString("transition_name_details") != null) {
            setSharedElementEnterTransition(TransitionInflater.from(requireContext())
                    .inflateTransition(android.R.transition.move));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException unless the host is ActivityMain. The database is only
        // set from here on, so it is null before the view exists.
        database = ((ActivityMain) requireActivity()).getNoteDatabase();

        TextView titleView = view.findViewById(R.id.detail_title);
        TextView detailsView = view.findViewById(R.id.detail_details);
        // A null title or details shows as empty text.
        titleView.setText(noteTitle);
        detailsView.setText(noteDetails);
        // The names must equal the ones ActivityMain passed to addSharedElement.
        String titleTransition = requireArguments().getString("transition_name_title");
        String detailsTransition = requireArguments().getString("transition_name_details");
        if (titleTransition != null)
            ViewCompat.setTransitionName(titleView, titleTransition);
        if (detailsTransition != null)
            ViewCompat.setTransitionName(detailsView, detailsTransition);

        ((TextView) view.findViewById(R.id.detail_created)).setText(
                getString(R.string.note_created) + ": " + database.getNoteCreationDate(noteId));
        ((TextView) view.findViewById(R.id.detail_modified)).setText(
                getString(R.string.last_change) + ": " + database.getLastEditionDate(noteId));

        // Both actions use the title and details captured in onCreate, not a fresh database read.
        view.findViewById(R.id.detail_edit).setOnClickListener(v -> editNote());
        view.findViewById(R.id.detail_share).setOnClickListener(v -> shareNote());
    }

    /**
     * Opens the editor in edit mode on this note; "position" is the note id, as the editor reads
     * it, and "extNoteOrder" lets the editor return to the note's group.
     */
    private void editNote() {
        // These extra keys differ from this fragment's own argument keys (noteTitle, not title;
        // extNoteOrder, not ext_note_order). They must match what ActivityNewEditNote reads.
        Intent editIntent = new Intent(requireContext(), ActivityNewEditNote.class);
        editIntent.putExtra("edit", true);
        editIntent.putExtra("position", noteId);
        editIntent.putExtra("noteTitle", noteTitle);
        editIntent.putExtra("noteDesc", noteDetails);
        editIntent.putExtra("extNoteOrder", noteOrder);
        startActivity(editIntent);
    }

    private void shareNote() {
        // The cast requires an AppCompatActivity host.
        Util.shareNote((AppCompatActivity) requireActivity(), noteTitle, noteDetails);
    }
}
