package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the ad SDK's interstitial ad (not served by any registry). It does no networking:
 * a load hands a new ad to the callback on the main thread, and showing it closes it at once,
 * which tells the full-screen callback that it was dismissed.
 */
public class InterstitialAd {

    private FullScreenContentCallback fullScreenCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenCallback = callback;
    }

    public void show(Activity activity) {
        // Calls dismissal at once; the SDK waits for the user.
        if (fullScreenCallback != null)
            fullScreenCallback.onAdDismissedFullScreenContent();
    }
}
