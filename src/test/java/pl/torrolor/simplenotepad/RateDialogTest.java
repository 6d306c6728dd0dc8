/*
 * Robolectric tests of the rating prompt that ActivityMain may show at launch, driven only through
 * the default shared preferences keys openings_already, future_date_to_show and is_working. Each
 * test seeds those keys, launches through AppTestSupport.startActivityMain and then reads the
 * newest dialog from ShadowDialog, the intents the application started and the keys written back.
 * A launch adds one to openings_already, so a seeded 7 becomes the eighth opening. startDue brings
 * the dialog up and waits for its animation, and the tests that work the rating bar and buttons
 * start from it.
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pl.torrolor.simplenotepad.AppTestSupport.intentInChooser;
import static pl.torrolor.simplenotepad.AppTestSupport.startActivityMain;
import static pl.torrolor.simplenotepad.AppTestSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.jakewharton.threetenabp.AndroidThreeTen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The rating dialog as ActivityMain shows it at start: due after eight openings once its date
 * has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /**
     * Default preferences of the Robolectric application, which holds the keys ActivityMain reads
     * at launch; Robolectric gives every test fresh application state, so keys not written here
     * start absent.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AndroidThreeTen.init(RuntimeEnvironment.getApplication()); // as ActivityMain does, before daysFromNow
    }

    /**
     * Formats the current local time shifted by the given days in the stored date form, for
     * example -1 gives yesterday's date at this time, as "dd-MM-yyyy. HH:mm:ss".
     */
    private static String daysFromNow(int days) {
        return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy. HH:mm:ss"));
    }

    /**
     * Seeds 7 openings and yesterday's date so the launch is due, checks that the newest dialog is
     * a showing RateDialog, and returns only once its animation has started, so callers click on a
     * fully shown dialog.
     */
    private RateDialog startDue() {
        // apply() updates the in-memory preferences at once, so the launch on the next line
        // already sees these values.
        prefs.edit().putInt("openings_already", 7).putString("future_date_to_show", daysFromNow(-1)).apply();
        startActivityMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog);
        assertTrue(dialog.isShowing());
        LottieAnimationView animation = dialog.findViewById(R.id.rateAnimation);
        // Passes once the Lottie composition is loaded and has moved past frame 0.
        waitFor("no rating animation played", 300, 10, () -> animation.getComposition() != null && animation.getFrame() > 0);
        return (RateDialog) dialog;
    }

    @Test
    public void firstStartStoresTheDueDateAndCountsOpenings() {
        startActivityMain();
        assertEquals(1, prefs.getInt("openings_already", 0));
        // Only the first 11 characters, "dd-MM-yyyy.", are compared, so seconds that pass between
        // the launch and this line don't matter; the stored date is three days ahead.
        assertEquals(daysFromNow(3).substring(0, 11), prefs.getString("future_date_to_show", "").substring(0, 11));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void notShownBeforeTheDateOrBeforeEnoughOpenings() {
        // Seven openings but a date still a day ahead: the eighth opening alone does not bring the
        // dialog.
        prefs.edit().putInt("openings_already", 7).putString("future_date_to_show", daysFromNow(1)).apply();
        startActivityMain();
        assertNull(ShadowDialog.getLatestDialog());
        // A passed date but 5 openings, which this launch makes 6: still too few, so again no
        // dialog.
        prefs.edit().putInt("openings_already", 5).putString("future_date_to_show", daysFromNow(-1)).apply();
        startActivityMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void highRatingOpensTheStoreAndStopsTheDialog() {
        RateDialog dialog = startDue();
        Button rate = dialog.findViewById(R.id.rateButton);
        // The rate button stays disabled until stars are chosen; four stars enable it.
        assertFalse(rate.isEnabled());
        ((RatingBar) dialog.findViewById(R.id.ratingStars)).setRating(4);
        assertTrue(rate.isEnabled());
        rate.performClick();
        Intent store = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("market://details"));
        // is_working false is what keeps later launches from showing the dialog.
        assertFalse(prefs.getBoolean("is_working", true));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void highRatingWithoutAnAppStoreClosesTheDialog() {
        RateDialog dialog = startDue();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((RatingBar) dialog.findViewById(R.id.ratingStars)).setRating(4);
        dialog.findViewById(R.id.rateButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowRatingAsksForFeedbackSentByEmail() {
        RateDialog dialog = startDue();
        ((RatingBar) dialog.findViewById(R.id.ratingStars)).setRating(2);
        dialog.findViewById(R.id.rateButton).performClick();
        // Two stars lead to a feedback dialog rather than the store, and it is now the newest
        // dialog.
        Dialog feedback = ShadowDialog.getLatestDialog();
        Button send = feedback.findViewById(R.id.feedbackSend);
        EditText input = feedback.findViewById(R.id.feedbackInput);
        input.setText("more colours");
        // Send follows the input: enabled with text, disabled again once it is emptied.
        assertTrue(send.isEnabled());
        input.setText("");
        assertFalse(send.isEnabled());
        input.setText("more colours");
        send.performClick();
        Intent chooser = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sending starts a chooser; the email intent is taken out of it and must carry the typed
        // feedback as its text.
        Intent email = intentInChooser(chooser);
        assertEquals("more colours", email.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(prefs.getBoolean("is_working", true));
    }

    @Test
    public void remindLaterResetsTheCountAndDate() {
        RateDialog dialog = startDue();
        dialog.findViewById(R.id.remindLaterButton).performClick();
        // Defaults of -1 and "x" make a removed key fail these checks, so the keys must really be
        // stored as 0 and "".
        assertEquals(0, prefs.getInt("openings_already", -1));
        assertEquals("", prefs.getString("future_date_to_show", "x"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void staysAwayOnceARatingOrFeedbackWasSent() {
        prefs.edit().putBoolean("is_working", false).putInt("openings_already", 7)
                .putString("future_date_to_show", daysFromNow(-1)).apply();
        startActivityMain();
        assertNull(ShadowDialog.getLatestDialog());
        // The count stays 7, so once disabled a launch no longer counts openings.
        assertEquals(7, prefs.getInt("openings_already", 0));
    }
}
