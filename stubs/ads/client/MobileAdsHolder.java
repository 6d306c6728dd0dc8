// Stand-in for the ad SDK's process-wide mobile ads singleton (not rebuilt): holds the request settings.
package ads.client;

import adsapi.RequestSettings;

public final class MobileAdsHolder {
    private static final MobileAdsHolder INSTANCE = new MobileAdsHolder();
    private final RequestSettings requestSettings = new RequestSettings();

    static MobileAdsHolder getInstance() {
        return INSTANCE;
    }

    RequestSettings getRequestSettings() {
        return requestSettings;
    }
}
