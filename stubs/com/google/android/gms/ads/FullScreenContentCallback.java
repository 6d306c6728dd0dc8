package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's full-screen content callback (not served by any registry):
 * onAdDismissedFullScreenContent is called when the shown ad is dismissed.
 */
public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
