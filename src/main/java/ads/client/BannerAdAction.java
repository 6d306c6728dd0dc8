/*
 * Supplies the banner steps of a DynamicAdAction. The fallback reports "banner" through AdsManager
 * and returns a new AdResponse. The remote path asks RemoteAdsCreator for a banner manager, and
 * the local path goes through the AdsManager's local factory.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import ads.binder.AdapterCreator;
import com.google.android.gms.dynamic.ObjectWrapper;

final class BannerAdAction extends DynamicAdAction {

    final AdsManager adsManager;
    final Context context;
    final AdSizeParcel adSize;
    final String adUnitId;
    final AdapterCreator request;

    BannerAdAction(final AdsManager adsManager, final Context context, final AdSizeParcel adSize, final String adUnitId, final AdapterCreator adapterCreator) {
        super();
        this.adsManager = adsManager;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.request = adapterCreator;
    }

    @Override
    public final Object prepare() {
        AdsManager.reportFallback(this.context, "banner");
        return new AdResponse();
    }

    @Override
    public final Object createRemote(final RemoteAdsCreator remoteAdsCreator) throws RemoteException {
        // The context is sent as an ObjectWrapper, and the trailing constant is the same one the
        // other actions here pass.
        return remoteAdsCreator.createBannerAdManager(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, this.request, 233702000);
    }

    @Override
    public final Object createLocal() {
        // This passes type 1 with the request, whereas SearchAdAction passes 3 and no request.
        return AdsManager.getLocalAdManagerFactory(this.adsManager).createAdManager(this.context, this.adSize, this.adUnitId, this.request, 1);
    }

}
