/*
 * Decides when to ask for an app rating and runs the rating flow, keeping its state in default
 * shared preferences under is_working, future_date_to_show and openings_already. While is_working
 * is true, each construction counts one opening and loads or sets a due date; showIfDue shows the
 * dialog only once both the opening count and the date are reached, whereas show() displays it at
 * any time. A rating of 3 or more opens the store page and a lower one leads to a feedback email
 * dialog; finishing either sets is_working to false, which stops counting and automatic showing.
 */
package pl.torrolor.simplenotepad;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class RateDialog extends Dialog {

        private final Activity activity;
        private final SharedPreferences prefs;
        private final SharedPreferences.Editor prefsEditor;
        private int openings;
        private DateTimeFormatter dateFormatter;
        private LocalDateTime futureDate;
        private LocalDateTime now = null;
        private boolean showing = false;
        private Button submitButton;
        /**
         * Whole-star rating from the bar; it is 0 until the user moves the bar, and rateOrFeedback
         * sends anything below 3 to the feedback dialog.
         */
        private int rating;
        private String futureDateText;
        private String feedbackText;
        /**
         * Both limits come from the Builder: daysDelay sets how far ahead a new due date lies,
         * minOpenings how many counted openings showIfDue needs.
         */
        private final int daysDelay;
        private final int minOpenings;

        public RateDialog(Builder builder) {
            super(builder.activity);
            this.activity = builder.activity;
            this.daysDelay = builder.daysDelay;
            this.minOpenings = builder.minOpenings;
            // One editor is kept for the dialog's lifetime; each apply writes whatever has been
            // put on it since the previous apply.
            prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            prefsEditor = prefs.edit();

            // With is_working false (after a rating of 3 or more or sent feedback) the whole setup
            // is skipped: no opening is counted and no due date is read or written.
            if (prefs.getBoolean("is_working", true)) {

               // Due dates are both written and parsed with this pattern, so changing it would
               // make LocalDateTime.parse throw on a date saved in the old form.
               dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy. HH:mm:ss");
                now = LocalDateTime.now();

                // Worked example with the defaults: the first construction stores now + 3 days and
                // counts opening 1; the dialog becomes due at the fifth counted construction made
                // after that stored date has passed.
                if (prefs.getString("future_date_to_show", "").isEmpty()) {
                    futureDate = LocalDateTime.now().plusDays(daysDelay);
                    futureDateText = futureDate.format(dateFormatter);
                    prefsEditor.putString("future_date_to_show", futureDateText).apply();
                } else {
                    futureDateText = prefs.getString("future_date_to_show", "");
                    futureDate = LocalDateTime.parse(futureDateText, dateFormatter);
                }

                // apply updates the in-memory preferences at once, so the getInt on the next line
                // already sees the incremented count.
                prefsEditor.putInt("openings_already", prefs.getInt("openings_already", 0) + 1).apply();
                openings = prefs.getInt("openings_already", 0);
            }
        }

        private void onRemindLater(View view) {

            // showing is true after show(), so remind later only resets when the dialog was opened
            // through showIfDue().
            if (!showing) {
                futureDate = LocalDateTime.now().plusDays(daysDelay);
                futureDateText = futureDate.format(dateFormatter);
                prefsEditor.putString("future_date_to_show", futureDateText).apply();
                // These puts are written by the apply below; the empty string replaces the date
                // just stored, so the next construction sets a fresh now + daysDelay while the
                // opening count restarts at 1.
                prefsEditor.putInt("openings_already", 0);
                prefsEditor.putString("future_date_to_show", "");
                prefsEditor.apply();
            }

            // Dismisses in both cases, so remind later after show() only closes the dialog and
            // leaves the schedule as it was.
            RateDialog.this.dismiss();
        }

        /**
         * Math.round gives whole stars, e.g. 2.5 becomes 3 and 0.4 becomes 0; only a result above
         * 0 enables submit, which is otherwise dimmed to half alpha.
         */
        private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            this.rating = Math.round(rating);
            if (this.rating > 0) {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1.0f);
            } else {
                submitButton.setEnabled(false);
                submitButton.setAlpha(0.5f);
            }
        }

        private void onRateClicked(View v) {
            rateOrFeedback();
        }

        static void setFeedback(RateDialog rateDialog, String feedbackText) {

            rateDialog.feedbackText = feedbackText;
        }

        private static void dismissDialog(Dialog dialog, View v) {

            dialog.dismiss();
        }

        /**
         * Sends whatever text the watcher last stored, ends the flow by setting is_working to
         * false, and closes both the feedback dialog and the rating dialog.
         */
        private void onFeedbackSent(Dialog dialog, View v) {

            Util.emailFeedback(activity, feedbackText);
            prefsEditor.putBoolean("is_working", false).apply();
            dialog.dismiss();
            RateDialog.this.dismiss();
        }

        /**
         * Builds a new feedback dialog on each call; as it can't be cancelled by back or outside
         * taps, it closes only through its cancel or send button, and cancel leaves the rating
         * dialog open underneath.
         */
        private void showFeedbackDialog() {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            dialog.setContentView(R.layout.dialog_feedback);

            Button cancelButton = (Button) dialog.findViewById(R.id.feedbackCancel);
            cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));

            Button sendButton = (Button) dialog.findViewById(R.id.feedbackSend);
            sendButton.setOnClickListener(v -> onFeedbackSent(dialog, v));

            final EditText feedbackField = (EditText) dialog.findViewById(R.id.feedbackInput);
            feedbackField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // After any edit, send is enabled exactly when the field holds text, and an
                    // emptied field also clears the stored feedback.
                    if (s.length() > 0) {
                        setFeedback(RateDialog.this, s.toString());
                        feedbackField.setAlpha(1.0f);
                        sendButton.setEnabled(true);
                        sendButton.setAlpha(1.0f);
                    } else {
                        setFeedback(RateDialog.this, "");
                        feedbackField.setAlpha(0.4f);
                        sendButton.setEnabled(false);
                        sendButton.setAlpha(0.5f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            dialog.show();
        }

        /**
         * Public so callers can make the same choice as the submit button: 3 stars or more go to
         * the store, 1 or 2 stars, or 0 before any rating, open the feedback dialog.
         */
        public void rateOrFeedback() {

            if (rating >= 3) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.simplenotepad")));
                } catch (ActivityNotFoundException e) {
                    // No app-store app to open: the dialog still closes as after a rating.
                }
                    // Runs whether or not the store opened, so any rating of 3 or more stops
                    // further counting and automatic showing.
                    prefsEditor.putBoolean("is_working", false).apply();
                    dismiss();
            } else {
                showFeedbackDialog();
            }
        }

        public void showIfDue() {
            showing = false;

            // Built while inactive, futureDate and now stay null and openings 0, so the check stops
            // before them unless minOpenings is 0 or less.
            if (prefs.getBoolean("is_working", true) && (openings >= minOpenings && futureDate.isBefore(now))) {
                // Calls Dialog.show directly, bypassing the override below, so showing stays false
                // and the is_working reset there does not run.
                super.show();
            }
        }

        /**
         * Collects the activity and both limits, defaulting to 3 days and 5 openings; build
         * rejects a null activity before the constructor reads any preference.
         */
        public static final class Builder {

            Activity activity;
            int daysDelay = 3;
            int minOpenings = 5;

            public Builder(Activity activity) {
                this.activity = activity;
            }

            public RateDialog build() {
                if (activity == null) {
                    throw new IllegalStateException("Activity cannot be null");
                }
                return new RateDialog(this);
            }

            public Builder setDaysDelay(int daysDelay) {
                this.daysDelay = daysDelay;
                return this;
            }

            public Builder setMinOpenings(int minOpenings) {
                this.minOpenings = minOpenings;
                return this;
            }
        }

        /**
         * Dialog runs onCreate on its first display, so the views and listeners are wired the same
         * way whether showIfDue or show() opened it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The window feature has to be requested before setContentView adds content;
            // requesting it afterwards throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_rate);
            // Not cancelable, so back and outside taps don't close it; only remind later, a rating
            // of 3 or more or sent feedback do.
            setCancelable(false);

            LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.rateAnimation);
            animationView.setRepeatCount(LottieDrawable.INFINITE);

            Button remindLater = (Button) findViewById(R.id.remindLaterButton);
            remindLater.setOnClickListener(v -> onRemindLater(v));

            // Initialize rating bar and submit button
            RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingStars);
            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> onRatingChanged(ratingBar1, rating, fromUser));

            submitButton = (Button) findViewById(R.id.rateButton);
            submitButton.setOnClickListener(v -> onRateClicked(v));
        }

        /**
         * Displays the dialog regardless of the counters; if the flow had already ended, it shows
         * a toast and turns is_working back on so the next construction starts counting again.
         */
        @Override
        public void show() {
            showing = true;

            if (!prefs.getBoolean("is_working", true)) {
                Toast.makeText(getContext(), "Stars or feedback has been already sent. Resetting dialog to defaults.", Toast.LENGTH_LONG).show();
                prefsEditor.putBoolean("is_working", true).apply();
                super.show();
            } else {
                super.show();
            }
        }
}
