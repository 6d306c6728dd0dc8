/*
 * Supplies the search steps of a DynamicAdAction. The fallback reports "search" and returns a new
 * AdResponse. The remote path asks RemoteAdsCreator for a search manager, and the local path uses
 * the AdsManager's local factory.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class SearchAdAction extends DynamicAdAction {

    final AdsManager adsManager;
    final Context context;
    final AdSizeParcel adSize;
    final String query;

    SearchAdAction(final AdsManager adsManager, final Context context, final AdSizeParcel adSize, final String query) {
        super();
        this.adsManager = adsManager;
        this.context = context;
        this.adSize = adSize;
        this.query = query;
    }

    @Override
    public final Object prepare() {
        AdsManager.reportFallback(this.context, "search");
        return new AdResponse();
    }

    @Override
    public final Object createRemote(final RemoteAdsCreator remoteAdsCreator) throws RemoteException {
        return remoteAdsCreator.createSearchAdManager(ObjectWrapper.wrap(this.context), this.adSize, this.query, 233702000);
    }

    @Override
    public final Object createLocal() {
        // The query goes in the slot where BannerAdAction passes the ad unit id; the request is
        // null and the type is 3.
        return AdsManager.getLocalAdManagerFactory(this.adsManager).createAdManager(this.context, this.adSize, this.query, null, 3);
    }

}
