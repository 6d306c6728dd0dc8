package ads.binder;

import ads.client.AdResponseInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the rewarded callback; it sends only onRewardedLoaded.
 */
public final class RewardedCallbackProxy extends BinderProxy implements RewardedCallback {

    RewardedCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void onRewardedLoaded(AdResponseInfo adResponseInfo) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, adResponseInfo);
        // Code 4 must match the code the remote side dispatches onRewardedLoaded on.
        transact(4, obtainParcel);
    }
}
