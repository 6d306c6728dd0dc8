/*
 * Checks Util.formatDateForDisplay: a stored "dd-MM-yyyy HH:mm:ss" string becomes the locale's
 * medium date, "; " and the time, in 24 or 12 hours as TIME_12_24 says, and an empty string
 * becomes "No date".
 */
package pl.torrolor.simplenotepad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * How stored note dates are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void storedDatesAreShownAsLocalDateAndTime() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The expected date comes from the same MEDIUM format, so the test holds in any default
        // locale.
        String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new SimpleDateFormat("dd-MM-yyyy").parse("05-03-2024"));

        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals(date + "; 14:05:00", Util.formatDateForDisplay(activity, "05-03-2024 14:05:00"));
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        // With the 12-hour setting, 14:05:00 is shown as "02:05:00 PM".
        assertEquals(date + "; 02:05:00 PM", Util.formatDateForDisplay(activity, "05-03-2024 14:05:00"));

        assertEquals("No date", Util.formatDateForDisplay(activity, ""));
    }
}
