package d3;

import w2.l_2;

/**
 * Stand-in for the ad SDK's interstitial load callback (not served by any registry): a() on a
 * failed load, b() with the loaded ad.
 */
public abstract class b_2 {

    public void a(l_2 loadAdError) {
    }

    public void b(Object interstitialAd) {
    }
}
