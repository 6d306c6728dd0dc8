package pl.torrolor.simplenotepad.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.NoteAdapterNew;
import pl.torrolor.simplenotepad.NotesDatabaseHelper;
import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.Util;

/**
 * The favourites tab. It lists exactly the notes marked as favourite and reloads the list after
 * every star toggle, wherever the star was toggled.
 */
public class NotesFragment extends Fragment {

    private NotesDatabaseHelper database; // Connection to database
    // The adapter keeps this same list object, so it is refilled in place, never replaced
    private final List notes = new ArrayList();
    private NoteAdapterNew adapter;

    public NotesFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        database = new NotesDatabaseHelper(requireContext());
        // The list field outlives the view and onCreateView runs again when the view is recreated,
        // so clearing first prevents duplicate rows.
        notes.clear();
        notes.addAll(database.getFavoriteNotes());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        adapter = new NoteAdapterNew(notes, this);
        recyclerView.setAdapter(adapter);
        Util.loadAdBanner(requireActivity(), view, "fav");
        return view;
    }

    /**
     * Called after a star was toggled on any list. The note may have joined or left the
     * favourites, so the whole list is read again.
     */
    public void onFavoriteToggled(int noteId) {
        reloadNotes();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called only when tabs are switched with hide and show. A fragment that is recreated
        // fills its list in onCreateView instead.
        super.onHiddenChanged(hidden);
        // Notes may have been edited or deleted on another tab while this one was hidden
        if (!hidden) reloadNotes();
    }

    private void reloadNotes() {
        // Before the view exists there is no list to update; onCreateView reads it then
        if (adapter == null) return;
        notes.clear();
        notes.addAll(database.getFavoriteNotes());
        // A full refresh, because one reload can add, remove and reorder rows at once.
        adapter.notifyDataSetChanged();
    }
}
