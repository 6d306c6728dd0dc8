package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's initialiser (not served by any registry). Nothing to set up here, so
 * it reports completion at once.
 */
public final class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Null status, unlike the SDK.
        listener.onInitializationComplete(null);
    }
}
