/*
 * Single-method callback taking an AdResponseInfo; RewardedCallbackProxy sends it over a binder.
 */
package ads.binder;

import ads.client.AdResponseInfo;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdResponseCallback extends IInterface {
    void onResultReady(AdResponseInfo adResponseInfo) throws RemoteException;
}
