// Stand-in for the ad SDK's client utilities singleton (not rebuilt).
package ads.client;

final class AdsInitUtil {
    private static final AdsInitUtil UTIL = new AdsInitUtil();

    static AdsInitUtil getUtil() {
        return UTIL;
    }
}
