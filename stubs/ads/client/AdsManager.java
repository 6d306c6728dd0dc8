// Stand-in for the ad SDK's ads manager (not rebuilt): holds the local ad manager factory and logs fallbacks.
package ads.client;

import android.content.Context;
import android.util.Log;

import ads.binder.AdapterCreator;

public class AdsManager {
    private final LocalAdManagerFactory localAdManagerFactory;

    public AdsManager(LocalAdManagerFactory localAdManagerFactory) {
        this.localAdManagerFactory = localAdManagerFactory;
    }

    static LocalAdManagerFactory getLocalAdManagerFactory(AdsManager adsManager) {
        return adsManager.localAdManagerFactory;
    }

    static void reportFallback(Context context, String adType) {
        Log.w("AdsManager", "Using the fallback for " + adType);
    }

    public interface LocalAdManagerFactory {
        Object createAdManager(Context context, AdSizeParcel adSize, String adUnitId, AdapterCreator adapterCreator, int type);
    }
}
