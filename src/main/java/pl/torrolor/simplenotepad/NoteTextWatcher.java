package pl.torrolor.simplenotepad;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import pl.torrolor.simplenotepad.activities.ActivityNewEditNote;

/**
 * Updates a character counter and the save item's state while a note is edited.
 */
public final class NoteTextWatcher implements TextWatcher {

    private final ActivityNewEditNote activity;
    private final TextView view;
    private final String counterFormat;

    public NoteTextWatcher(ActivityNewEditNote activity, TextView view) {
        this.activity = activity;
        this.view = view;
        // Picks the format by comparing view ids; a view that is neither counter gets "???" as its
        // format.
        if (activity.findViewById(R.id.title_counter).getId() == view.getId())
            counterFormat = activity.getString(R.string.title_char_count);
        else if (activity.findViewById(R.id.description_counter).getId() == view.getId())
            counterFormat = activity.getString(R.string.description_char_count);
        else counterFormat = "???";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter only updates while the change marks are off (highlighting is true then).
        if (activity.highlighting) {
            int result = Util.countChars(s.toString());
            view.setText(String.format(counterFormat, result));
        }
        // With the change marks on, simulates a tap on toggleItem, which takes them off; it is
        // called even when toggleItem is null.
        if (!activity.highlighting) activity.onOptionsItemSelected(activity.toggleItem);
        // Always copies the description, whichever field changed. It is copied after the toggle
        // above has put back the plain text, so marked-up (re-inserted deleted) text is never
        // stored.
        activity.savedDesc = activity.descEdit.getText().toString();
        if (activity.toggleItem != null) {
            // Dims the item to alpha 65 of 255 when there's nothing to save, full opacity
            // otherwise.
            if (activity.hasUnsavedChanges()) {
                activity.toggleItem.setEnabled(true);
                activity.toggleItem.getIcon().setAlpha(255);
            } else {
                activity.toggleItem.setEnabled(false);
                activity.toggleItem.getIcon().setAlpha(65);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
