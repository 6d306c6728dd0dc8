/*
 * Gathers static helpers for the app's screens: ad banners, email and share intents built from
 * notes, reflective access to the toolbar's title view, pixel and theme lookups, timestamp
 * creation and display formatting, a backup-location picker and themed alert dialogs. Apart from a
 * cached reflective Field they keep no state of their own; the shared state is the default shared
 * preferences, read for the mode flag that picks dialog themes and written for auto_backup_uri and
 * auto_save_status. emailApp, shareNotesTextFlagged and shareNote cast their activity to
 * ActivityMain to set pendingFlag before opening a chooser, so they need that activity type.
 */
package pl.torrolor.simplenotepad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.gson.GsonBuilder;

import pl.torrolor.simplenotepad.activities.ActivityMain;

public abstract class Util 
{	
	/**
	 * Adds a bottom-centred banner AdView to the view's ad_container, which must be a
	 * RelativeLayout for the cast and layout rules. which picks the ad unit: "about" and "fav"
	 * each set their own unit id and later a random view id, while any other value leaves both
	 * unset.
	 */
	public static void loadAdBanner(Activity activity, View view, String which) {

		AdView adView = new AdView(view.getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(layoutParams);
		if (which.equals("about"))
			adView.setAdUnitId("YOUR_ABOUT_AD_UNIT_ID");
		else if (which.equals("fav"))
			adView.setAdUnitId("YOUR_FAV_AD_UNIT_ID");

		adView.setAdSize(AdSize.BANNER);
		((RelativeLayout) view.findViewById(R.id.ad_container)).addView(adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		// Called on the UI thread, as both callers are, runOnUiThread loads the ad at once, before
		// the id is set below.
		activity.runOnUiThread(() -> loadAdInto(adView, adRequest));
		if (which.equals("fav"))
			adView.setId(generateViewId(activity));
		else if (which.equals("about"))
			adView.setId(generateViewId(activity));
	}

	/**
	 * Opens an email chooser with an empty body; activity must be an ActivityMain, whose
	 * pendingFlag is set first, or the cast throws ClassCastException. With no app to take the
	 * intent, a short toast is shown instead.
	 */
	public static void emailApp(Activity activity) {
		((ActivityMain) activity).pendingFlag = true;
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@notepad.example"});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SimpleNotepad");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		try {
			activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.emailChooserTitle)));
		} catch (ActivityNotFoundException ex) {

			Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the same email intent as emailApp but with the feedback as body and no pendingFlag
	 * cast, so any activity can call it, as RateDialog does.
	 */
	public static void emailFeedback(Activity activity, String feedback) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@notepad.example"});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SimpleNotepad");
		emailIntent.putExtra(Intent.EXTRA_TEXT, feedback);
		try {
			activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.emailChooserTitle)));
		} catch (ActivityNotFoundException ex) {

			Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Gson writes the list by Note's field names, skipping null fields by default, and the JSON
	 * follows the intro text directly; an empty list gives the intro followed by [].
	 */
	public static void shareNotesJson(Activity activity, List<Note> notes) {
		String tasksListJson = new GsonBuilder().create().toJson(notes, new TypeToken<List<Note>>() {
		}.getType());
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				activity.getString(R.string.shareNotesSubject));
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				activity.getString(R.string.shareNotesJsonIntro) + tasksListJson);
		activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.shareNotesChooserTitle)));
	}

	/**
	 * The body holds one "title : details" block per note, each followed by a blank line: notes
	 * (A, x) and (B, y) give "A : x\n\nB : y\n\n". A null title or details appears as the text
	 * null, and an empty list sends an empty body.
	 */
	public static void shareNotesText(Activity activity, List<Note> notes) {

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				activity.getString(R.string.shareNotesSubject));
		StringBuilder notesText = new StringBuilder(128);
		for (int i = 0; i < notes.size(); i++) {
			notesText.append(notes.get(i).getTitle() + " : "
					+ notes.get(i).getDetails());
			notesText.append("\n\n");
		}
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				notesText.toString());
		activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.shareNotesChooserTitle)));
	}

	/**
	 * Builds the same text as shareNotesText after setting ActivityMain.pendingFlag, so only an
	 * ActivityMain can be passed.
	 */
	public static void shareNotesTextFlagged(Activity activity, List<Note> notes) {

		((ActivityMain)activity).pendingFlag = true;

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				activity.getString(R.string.shareNotesSubject));
		StringBuilder notesText = new StringBuilder(128);
		for (int i = 0; i < notes.size(); i++) {
			notesText.append(notes.get(i).getTitle() + " : "
					+ notes.get(i).getDetails());
			notesText.append("\n\n");
		}
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				notesText.toString());
		activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.shareNotesChooserTitle)));
	}

	/**
	 * Shares one note as "title : details"; though typed as AppCompatActivity, the parameter must
	 * be an ActivityMain for the pendingFlag cast.
	 */
	public static void shareNote(AppCompatActivity activity, String title, String details) {

		((ActivityMain)activity).pendingFlag = true;
		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				activity.getString(R.string.shareNoteSubject));
		sendIntent.putExtra(Intent.EXTRA_TEXT, title
				+ " : " + details);
		

		activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.shareNoteChooserTitle)));
	}


	// Reads the Toolbar's title TextView through reflection
	public abstract static class ToolbarTitleAccessor {
		/**
		 * Looked up once when the class loads and reused on every call; it stays null when Toolbar
		 * declares no mTitleTextView, and getTitleView then returns null.
		 */
		private static final Field titleField = findTitleField();

		public static TextView getTitleView(Toolbar toolbar) {
			if (titleField == null) {
				return null;
			}
			try {
				return (TextView) titleField.get(toolbar);
			} catch (IllegalAccessException e) {
				return null;
			}
		}

		private static Field findTitleField() {
			try {
				Field candidate = Toolbar.class.getDeclaredField("mTitleTextView");
				candidate.setAccessible(true);
				return candidate;
			} catch (NoSuchFieldException e) {
				return null;
			}
		}
	}
	/**
	 * True only when a and b differ by strictly less than d: isNear(10, 12.5, 3) is true,
	 * isNear(10, 13, 3) is false.
	 */
	public static boolean isNear(double a, double b, int d) {
		if (Math.abs(a - b) < d)
			return true;
		else
			return false;
	}

	/**
	 * Counts UTF-16 code units, the same number as text.length(), so a character outside the Basic
	 * Multilingual Plane counts as 2; the note editor's counters show this value.
	 */
	public static int countChars(String text) {
		char[] chars;
		chars = text.toCharArray();
		return chars.length;

	}

	private static void cancelOnNegativeButton(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	private static void cancelOnPositiveButton(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	/**
	 * Logs message under the activity's class name, shows e.getMessage() as a toast, prints the
	 * stack trace and sets auto_save_status to -1. The toast needs a thread with a Looper, so call
	 * this from the UI thread.
	 */
	public static void logError(Activity activity, Exception e, String message) {

		Log.e(activity.getClass().getSimpleName(),
                message);
		Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		e.printStackTrace();
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putInt("auto_save_status", -1)
		        .apply();
	}


	/**
	 * Resolves the theme's actionBarSize and converts it to pixels for the display, e.g. 56dp at
	 * density 2.0 gives 112; returns -1 when the theme doesn't define it.
	 */
	public static int getActionBarHeight(Context context) {
		final TypedValue typedValue = new TypedValue();
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
		}
		return -1;
	}

	/**
	 * Returns the system status bar height in pixels, or 0 when the platform doesn't define it.
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * registerForActivityResult must run before the activity reaches STARTED, so call this during
	 * creation and keep the launcher; the result of whatever intent is launched lands in
	 * onBackupLocationPicked.
	 */
	public static ActivityResultLauncher createBackupPicker(AppCompatActivity activity) {
		return activity.registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
		                activityResult -> onBackupLocationPicked(activity, activityResult));
	}

	/**
	 * Ignores cancelled results and results without data. On success it takes persistable read and
	 * write permission so the chosen URI keeps working after a restart, stores it as
	 * auto_backup_uri and shows a confirmation.
	 */
	private static void onBackupLocationPicked(AppCompatActivity activity, ActivityResult activityResult) {
		if (activityResult.getResultCode() != Activity.RESULT_OK) {
			return;
		}

		Intent resultData = activityResult.getData();
		if (resultData != null) {
			Uri uri = resultData.getData();
			activity.getContentResolver()
					.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("auto_backup_uri", uri.toString())
					.apply();
			showInfoMessage(activity, activity.getString(R.string.backupLocationSet));
		}
	}

	/**
	 * nextInt(1000000) returns 0 to 999999, so ids run from 1 to 1,000,000; on a clash with a view
	 * already in this activity's hierarchy it draws again recursively.
	 */
	public static int generateViewId(Activity activity) {
		Random random = new Random();
		int viewId = random.nextInt(1000000) + 1;

		if (activity.findViewById(viewId) != null) {
			return generateViewId(activity);
		}

		return viewId;
	}

	public static String getCurrentTimestamp()
	{
		// "HH" is the 0–23 hour, as formatDateForDisplay reads the time back.
		return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
	}

	// Turns a stored "dd-MM-yyyy HH:mm:ss" text into a localized "date; time" text
	public static String formatDateForDisplay(Context context, String dateText) {
		// parse reads only the leading date and ignores the time after it; a text that fails to
		// parse leaves date null, so the date part becomes the noDate string while the time still
		// shows. context must be an Activity whenever parsing can fail, since logError casts it.
		DateFormat parser = new SimpleDateFormat("dd-MM-yyyy");
		Date date = null;
		try {
			if (!dateText.isEmpty()) {
				date = parser.parse(dateText);
			}
		} catch (ParseException e) {
			logError((Activity) context, e, "Problem with parsing date from a String from method parameter");
		}
		DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM);
		String datePart = date != null ? dateInstance.format(date) : context.getString(R.string.noDate);
		StringTokenizer tokenizer = new StringTokenizer(dateText);
		boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(context);
		String firstToken;
		String timePart;
		if (!dateText.isEmpty()) {
			firstToken = tokenizer.nextToken();
			timePart = tokenizer.nextToken();
			// In 12-hour mode the stored 0-23 time is reformatted, e.g. 14:07:09 becomes 02:07:09
			// PM in an English locale; 24-hour mode keeps it as stored.
			if (!is24HourFormat) {
				DateFormat format24 = new SimpleDateFormat("HH:mm:ss");
				DateFormat format12 = new SimpleDateFormat("hh:mm:ss a");
				try {
					timePart = format12.format(format24.parse(timePart));
				} catch (ParseException e) {
					logError((Activity) context, e, "Problem with parsing date from a further processed String");
				}
			}
		} else {
			firstToken = "";
			timePart = "";
		}
		String result = datePart + "; " + timePart;
		// An empty input returns the noDate string alone, without the "; " separator.
		return firstToken.isEmpty() ? context.getString(R.string.noDate) : result;
	}

	/**
	 * Each of the three dp helpers multiplies by the display density and truncates: at density
	 * 2.75, 24 gives 66, 60 gives 165 and 105 gives 288 (from 288.75).
	 */
	public static int dp24ToPx(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (24 * density);
	}

	public static int dp60ToPx(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (60 * density);
	}


	public static int dp105ToPx(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (105 * density);
	}

	/**
	 * Resolves ThemeAttrIds.themeAttr in the context's theme, following references to the final
	 * value, and returns the raw data word, such as a packed color for a color attribute.
	 */
	public static int getThemeAttrValue(Context context, int attr) {

		TypedValue result = new TypedValue();
		context.getTheme().resolveAttribute(ThemeAttrIds.themeAttr, result, true);
		return result.data;
	}

	private static void loadAdInto(AdView adview, AdRequest adRequest) {
		adview.loadAd(adRequest);
	}
	
	/**
	 * Shows a non-cancelable info dialog, so back and outside taps do nothing: OK runs the given
	 * listener and Cancel only closes it.
	 */
	public static void showInfoDialog(Context context, String message,
			DialogInterface.OnClickListener listener) {

		// mode false or missing picks the light dialog theme, true the dark one; the other two
		// dialog helpers choose the same way.
		int theme = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mode", false) ? R.style.DialogThemeLight : R.style.DialogThemeDark;

		AlertDialog.Builder builder = new AlertDialog.Builder(context, theme)
				.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle(context.getString(R.string.infoDialogTitle))
						.setMessage(message)
				.setPositiveButton(context.getString(android.R.string.ok), listener)
				.setNegativeButton(context.getString(R.string.cancel), (dialog, id) -> cancelOnNegativeButton(dialog, id))
						.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	public static void showOkDialog(Context context, String message,
									  DialogInterface.OnClickListener listener) {

		int theme = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mode", false) ? R.style.DialogThemeLight : R.style.DialogThemeDark;

		AlertDialog.Builder builder = new AlertDialog.Builder(context, theme)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(context.getString(R.string.infoDialogTitle))
				.setMessage(message)
				.setPositiveButton(context.getString(android.R.string.ok), listener)
				.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
	}


	/**
	 * Shows a non-cancelable message whose OK button only closes it; onBackupLocationPicked uses
	 * it for its confirmation.
	 */
	public static void showInfoMessage(Context context, String message)
	{

		int theme = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mode", false) ? R.style.DialogThemeLight : R.style.DialogThemeDark;

		AlertDialog.Builder builder = new AlertDialog.Builder(context, theme)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(context.getString(R.string.infoDialogTitle))
				.setMessage(message)
				.setPositiveButton(context.getString(android.R.string.ok), (dialog, id) -> cancelOnPositiveButton(dialog, id))
				.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
	}



	/**
	 * From Android N the compact mode puts single line breaks between block elements; older
	 * releases use the one-argument call, which acts as the legacy mode with blank lines between
	 * them, so the same HTML can lay out differently.
	 */
	public static Spanned fromHtml(String html){
		Spanned result;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
		} else {
			result = Html.fromHtml(html);
		}

		return result;
	}

}
