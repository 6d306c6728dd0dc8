package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad SDK's interstitial load callback (not served by any registry):
 * onAdFailedToLoad on a failed load, onAdLoaded with the loaded ad.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
