/*
 * Sends onNativeLoaded to a remote native callback as transaction code 3. The response goes as a
 * presence flag followed by its contents, or as a null binder when the response is null.
 */
package ads.binder;

import ads.client.AdResponseInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeCallbackProxy extends BinderProxy implements NativeCallback {
    NativeCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final void onNativeLoaded(AdResponseInfo adResponseInfo) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, adResponseInfo);
        transact(3, obtainParcel);
    }
}
