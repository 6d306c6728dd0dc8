package pl.torrolor.simplenotepad.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.torrolor.simplenotepad.NoteAdapterNew;
import pl.torrolor.simplenotepad.NotesDatabaseHelper;
import pl.torrolor.simplenotepad.R;

/**
 * The search tab. It lists the notes whose title or details contain the typed text and updates
 * the list as the text changes. An empty query lists nothing.
 */
public class SearchNotesFragment extends Fragment {

    private NotesDatabaseHelper database; // Connection to database
    // The adapter keeps this same list object, so it is refilled in place, never replaced
    private final List notes = new ArrayList();
    private NoteAdapterNew adapter;
    private EditText queryInput;

    public SearchNotesFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        database = new NotesDatabaseHelper(requireContext());
        queryInput = view.findViewById(R.id.search);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        adapter = new NoteAdapterNew(notes, this);
        recyclerView.setAdapter(adapter);
        // Only afterTextChanged does anything. The other two callbacks exist because the interface
        // requires them.
        queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including each typed or deleted character, so each one
                // triggers a database search.
                reloadNotes();
            }
        });
        // Fills the list once without waiting for a first text change.
        reloadNotes();
        return view;
    }

    /**
     * The text currently typed in the search field; empty before the view exists.
     */
    public String getSearchQuery() {
        return queryInput == null ? "" : queryInput.getText().toString();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Notes may have been edited, deleted or starred on another tab while this one was hidden
        if (!hidden) reloadNotes();
    }

    private void reloadNotes() {
        // The adapter exists only after onCreateView. An earlier onHiddenChanged has no list to
        // update.
        if (adapter == null) return;
        notes.clear();
        // searchNotes returns an empty list for an empty query
        notes.addAll(database.searchNotes(getSearchQuery()));
        // A full refresh, because the result set can change completely with one character.
        adapter.notifyDataSetChanged();
    }
}
