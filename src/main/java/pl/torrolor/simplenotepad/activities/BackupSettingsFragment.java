/*
 * Shows the settings screen from R.xml.preferences and turns a click on its "auto_backup_folder"
 * item into the system folder picker, whose result goes to the launcher that
 * Util.createBackupPicker builds for the host activity.
 */
package pl.torrolor.simplenotepad.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.Util;

/**
 * Preference screen of ActivitySettings; its folder item lets the user pick the auto-backup folder.
 */
public class BackupSettingsFragment extends PreferenceFragmentCompat {

    private ActivityResultLauncher folderPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the launcher exists before any click can reach the listener. The
        // cast requires the host to be an AppCompatActivity.
        folderPicker = Util.createBackupPicker((AppCompatActivity) requireActivity());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // The key must exist in R.xml.preferences, or the listener call below fails on null.
        Preference folder = findPreference("auto_backup_folder");
        folder.setOnPreferenceClickListener(preference -> {
            folderPicker.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
            return true;
        });
    }
}
