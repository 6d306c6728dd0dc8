/*
 * Checks that the application object is MyApplication and that the package's launch intent,
 * resolved from the manifest, names ActivityMain.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.torrolor.simplenotepad.activities.ActivityMain;

/**
 * The app starts as Android starts it: MyApplication, then the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityMain.class.getName(), launch.getComponent().getClassName());

        // Started with that exact intent, the screen must offer the settings item and three bottom
        // tabs with nav_main first. Because no notes are stored, the empty-list image must be
        // visible.
        Activity activity = Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(3, tabs.size());
        assertEquals(R.id.nav_main, tabs.getItem(0).getItemId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_image).getVisibility());
    }
}
