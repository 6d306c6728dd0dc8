package ads.client;

import adsapi.LoadErrorInfo;

/**
 * Listener base whose events do nothing unless overridden.
 */
abstract class BaseAdListener {
    public void onAdLoaded(LoadErrorInfo error) {
    }

    public void onAdImpression() {
    }
}
