/*
 * Supplies the offline-utilities steps of a DynamicAdAction. prepare returns null and, unlike the
 * banner and search actions, makes no fallback report. createRemote asks RemoteAdsCreator for the
 * utilities. createLocal loads a creator class by name through RemoteCreatorLoader and builds the
 * utilities from it.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import ads.binder.AdapterCreator;
import ads.binder.OfflineUtils;
import ads.binder.OfflineUtilsCreatorStub;
import ads.binder.RemoteCreatorLoadException;
import ads.binder.RemoteCreatorLoader;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

final class OfflineUtilsAction extends DynamicAdAction {

    final Context context;
    final AdapterCreator adRequest;

    OfflineUtilsAction(final AdsManager adsManager, final Context context, final AdapterCreator adapterCreator) {
        super();
        this.context = context;
        this.adRequest = adapterCreator;
    }

    @Override
    protected final Object prepare() {
        return null;
    }

    @Override
    public final Object createRemote(final RemoteAdsCreator remoteAdsCreator) throws RemoteException {
        return remoteAdsCreator.createOfflineUtils(ObjectWrapper.wrap(this.context), this.adRequest, 233702000);
    }

    @Override
    public final Object createLocal() {
        final IObjectWrapper wrapped = ObjectWrapper.wrap(this.context);
        OfflineUtils offlineUtils = null;
        try {
            offlineUtils = RemoteCreatorLoader.load(this.context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", OfflineUtilsCreatorStub::asInterface).createAdLoader(wrapped, this.adRequest, 233702000);
            return offlineUtils;
        } catch (RemoteCreatorLoadException | RemoteException | NullPointerException ex) {
            return offlineUtils;
        }
    }
}
