package ads.binder;

import ads.client.AdResponseInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the rewarded callback; it sends only onResultReady.
 */
public final class RewardedCallbackProxy extends BinderProxy implements AdResponseCallback {

    RewardedCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void onResultReady(AdResponseInfo adResponseInfo) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, adResponseInfo);
        // Code 4 must match the code the remote side dispatches onResultReady on.
        transact(4, obtainParcel);
    }
}
