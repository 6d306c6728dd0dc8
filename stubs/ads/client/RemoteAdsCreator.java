// Stand-in for the ad SDK's remote ad manager creator (not rebuilt).
package ads.client;

import android.os.RemoteException;

import ads.binder.AdapterCreator;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteAdsCreator {
    Object createBannerAdManager(IObjectWrapper context, AdSizeParcel adSize, String adUnitId, AdapterCreator adapterCreator, int clientVersion) throws RemoteException;

    Object createSearchAdManager(IObjectWrapper context, AdSizeParcel adSize, String query, int clientVersion) throws RemoteException;

    Object createOfflineUtils(IObjectWrapper context, AdapterCreator adapterCreator, int clientVersion) throws RemoteException;
}
