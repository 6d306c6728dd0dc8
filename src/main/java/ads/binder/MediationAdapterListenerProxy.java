/*
 * Encodes each MediationAdapterListener call as one transaction to a remote binder: the method's
 * fixed code, then its arguments in declaration order. The codes and write order must match the
 * switch in MediationAdapterListenerStub, which reads the same sequence. No method here reads a
 * reply.
 */
package ads.binder;

import ads.client.AdResponseInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediationAdapterListenerProxy extends BinderProxy implements MediationAdapterListener {

    MediationAdapterListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void onAdapterError(int code, String message) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(code);
        obtainParcel.writeString(message);
        // Code 22 carries an int then a string, read back in that order by the stub.
        transact(22, obtainParcel);
    }

    @Override
    public final void onAdapterResult(AdResponseInfo adResponseInfo) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // A non-null response goes as a presence flag of 1 and its contents; the stub's case 23
        // reads it with AdResponseInfo.CREATOR.
        ParcelUtils.writeParcelable(obtainParcel, adResponseInfo);
        transact(23, obtainParcel);
    }

    @Override
    public final void onCustomTemplateAd(NativeCustomTemplateAd nativeCustomTemplateAd, String str) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The ad crosses as a binder, which the stub resolves with CallbackStub.asInterface, and
        // the string follows it.
        ParcelUtils.writeStrongInterface(obtainParcel, nativeCustomTemplateAd);
        obtainParcel.writeString(str);
        transact(10, obtainParcel);
    }

    @Override
    public final void onAdOpened() throws RemoteException {
        transact(1, obtainParcel());
    }

    @Override
    public final void onAdClosed() throws RemoteException {
        transact(2, obtainParcel());
    }

    @Override
    public final void onAdLeftApp() throws RemoteException {
        transact(6, obtainParcel());
    }

    @Override
    public final void onAppEventWithData(String eventName, String eventData) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The event name is written before its data; reversing them would swap the two on the
        // receiving side.
        obtainParcel.writeString(eventName);
        obtainParcel.writeString(eventData);
        transact(9, obtainParcel);
    }

    @Override
    public final void onAdFailed(int errorCode) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Code 3 carries the error code as its only int.
        obtainParcel.writeInt(errorCode);
        transact(3, obtainParcel);
    }

    @Override
    public final void onAdClicked() throws RemoteException {
        transact(5, obtainParcel());
    }

    @Override
    public final void onVideoCompleted() throws RemoteException {
        transact(8, obtainParcel());
    }

    @Override
    public final void onAdStarted() {
        transact(4, obtainParcel());
    }

    @Override
    public final void onVideoStarted() {
        transact(11, obtainParcel());
    }

    @Override
    public final void onAdImpression() throws RemoteException {
        transact(13, obtainParcel());
    }

    @Override
    public final void onAdapterData(ResolvedKey resolvedKey) {
        Parcel obtainParcel = obtainParcel();
        // Code 14 carries the key as a flagged parcelable, read with ResolvedKey.CREATOR.
        ParcelUtils.writeParcelable(obtainParcel, resolvedKey);
        transact(14, obtainParcel);
    }

    @Override
    public final void onAdLoaded() {
        transact(15, obtainParcel());
    }

    @Override
    public final void onRewardItem(RewardItem rewardItem) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The reward crosses as a binder, so a remote receiver reads its type and amount through
        // further transactions.
        ParcelUtils.writeStrongInterface(obtainParcel, rewardItem);
        transact(16, obtainParcel);
    }

    @Override
    public final void onAdapterFailed(int errorCode) {
        Parcel obtainParcel = obtainParcel();
        // Code 17 is distinct from code 3 even though both carry a single int error code.
        obtainParcel.writeInt(errorCode);
        transact(17, obtainParcel);
    }

    @Override
    public final void onVideoPlayed() throws RemoteException {
        transact(18, obtainParcel());
    }

    @Override
    public final void onAdMuted() {
        transact(20, obtainParcel());
    }

    @Override
    public final void onAppEvent(String str) {
        Parcel obtainParcel = obtainParcel();
        // Code 21 carries one string; code 9 is the two-string form.
        obtainParcel.writeString(str);
        transact(21, obtainParcel);
    }

    @Override
    public final void onAdapterInfo(AdResponseInfo adResponseInfo) {
        Parcel obtainParcel = obtainParcel();
        // Same encoding as onAdapterResult but under code 24, so the stub calls onAdapterInfo
        // instead.
        ParcelUtils.writeParcelable(obtainParcel, adResponseInfo);
        transact(24, obtainParcel);
    }
}
