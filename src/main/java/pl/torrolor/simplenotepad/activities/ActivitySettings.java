/*
 * Shows the settings screen: before the window is built, it reads two boolean preferences to
 * choose a dark or light theme and to turn fullscreen on or off. It then inflates the layout, sets
 * up the toolbar and places a BackupSettingsFragment in the container. Leaving by the toolbar
 * arrow or the back key starts ActivityMain.
 */
package pl.torrolor.simplenotepad.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import java.util.Objects;

import pl.torrolor.simplenotepad.R;

public class ActivitySettings extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        String theme = "mode";
        boolean modeEnabled = preferences.getBoolean(theme, false);
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        if (modeEnabled) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        boolean hideStatusBar = preferences.getBoolean("status_bar", false);
        if (hideStatusBar) {

            // Window features must be requested before any content is added, which is why this
            // runs ahead of super.onCreate.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupToolbar();

        getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new BackupSettingsFragment()).commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.action_settings));
        }
        // This throws if getSupportActionBar() returned null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(v -> returnToMain(v));
    }


    private void returnToMain(View v) {
        Intent intent = new Intent(ActivitySettings.this, ActivityMain.class);
        // With CLEAR_TOP, if ActivityMain is already in the task, the activities above it,
        // including this one, are finished instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first; unlike returnToMain, this intent sets no flags.
        startActivity(new Intent(ActivitySettings.this, ActivityMain.class));
    }

}
