/*
 * Runs as the app process starts: it tags Crashlytics reports with the default locale, switches
 * crash collection on, and sets IS_READY_TO_SHOW_INTERSTITIAL_AD to true in the default shared
 * preferences, so that flag starts true on each launch.
 */
package pl.torrolor.simplenotepad;

import android.app.Application;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

public class MyApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
		crashlytics.setCustomKey("Locale", Locale.getDefault().toString());
		crashlytics.setCrashlyticsCollectionEnabled(true);

		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putBoolean("IS_READY_TO_SHOW_INTERSTITIAL_AD", true)
                .apply();
	}
 
}
