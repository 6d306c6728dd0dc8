package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's load error (not served by any registry).
 */
public class LoadAdError {
}
