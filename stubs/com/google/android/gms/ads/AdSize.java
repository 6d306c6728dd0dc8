package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner size (not served by any registry): width and height in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
