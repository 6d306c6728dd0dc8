/*
 * Single-method callback taking an AdResponseInfo; NativeCallbackProxy sends it over a binder.
 */
package ads.binder;

import ads.client.AdResponseInfo;
import android.os.IInterface;
import android.os.RemoteException;

public interface NativeCallback extends IInterface {
    void onNativeLoaded(AdResponseInfo adResponseInfo) throws RemoteException;
}
