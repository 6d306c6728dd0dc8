/*
 * When a full-screen ad is dismissed, it starts the stored intent from the edit activity, first
 * adding the note's group order as ext_note_order when it is above zero, which ActivityMain reads
 * to reopen that group.
 */
package pl.torrolor.simplenotepad.activities;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback that starts the given intent, passing the note order when one is set.
 */
class AdThenStartActivity extends FullScreenContentCallback {
    final         ActivityNewEditNote note;
    final         Intent              intent;

     AdThenStartActivity(ActivityNewEditNote activity, Intent editIntent) {
         note = activity;
         intent = editIntent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
         super.onAdDismissedFullScreenContent();
         // The order is read at dismissal time, so a value set after construction still counts.
         if (ActivityNewEditNote.getNoteOrder(note) > 0)
             intent.putExtra("ext_note_order", ActivityNewEditNote.getNoteOrder(note));

        note.startActivity(intent);
    }
}
