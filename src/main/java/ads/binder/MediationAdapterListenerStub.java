/*
 * Turns incoming transaction codes into calls on a MediationAdapterListener implementation,
 * reading each argument in the order MediationAdapterListenerProxy writes it. asInterface chooses
 * between an in-process listener and a new proxy for a binder. Every handled code ends at the
 * shared reply.writeNoException() after the switch, and unknown codes return false without
 * touching the reply.
 */
package ads.binder;

import ads.client.AdResponseInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MediationAdapterListenerStub extends BinderStub implements MediationAdapterListener {
    public static MediationAdapterListener asInterface(IBinder iBinder) {
        // A null binder gives a null listener.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        // An implementation living in this process is returned as is, so its methods are called
        // directly with no parceling.
        return queryLocalInterface instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface : new MediationAdapterListenerProxy(iBinder);
    }

    public MediationAdapterListenerStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onAdOpened();
                break;
            case 2:
                onAdClosed();
                break;
            case 3:
                // Codes 3 and 17 both read a single int; only the code decides whether onAdFailed
                // or onAdapterFailed runs.
                int errorCode = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                onAdFailed(errorCode);
                break;
            case 4:
                onAdStarted();
                break;
            case 5:
                onAdClicked();
                break;
            case 6:
                onAdLeftApp();
                break;
            case 7:
                IBinder metadataBinder = data.readStrongBinder();
                if (metadataBinder != null) {
                    IInterface metadataInterface = metadataBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
                    if (metadataInterface instanceof NullBinderBase) {
                        NullBinderBase metadata = (NullBinderBase) metadataInterface;
                    }
                }
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8:
                onVideoCompleted();
                break;
            case 9:
                // Name first, then data, matching onAppEventWithData in the proxy.
                String eventName = data.readString();
                String eventData = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                onAppEventWithData(eventName, eventData);
                break;
            case 10:
                // CallbackStub.asInterface turns the binder into a NativeCustomTemplateAd before
                // the template string is read.
                NativeCustomTemplateAd customTemplateAd = CallbackStub.asInterface(data.readStrongBinder());
                String customTemplateId = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                onCustomTemplateAd(customTemplateAd, customTemplateId);
                break;
            case 11:
                onVideoStarted();
                break;
            case 12:
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 13:
                onAdImpression();
                break;
            case 14:
                // A leading flag of 0 yields a null key, which is passed through to onAdapterData.
                ResolvedKey resolvedKey = (ResolvedKey) ParcelUtils.readParcelable(data, ResolvedKey.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onAdapterData(resolvedKey);
                break;
            case 15:
                onAdLoaded();
                break;
            case 16:
                // The reward is rebuilt from a binder through RewardItemStub.asInterface: null for
                // a null binder, otherwise a local RewardItem or a RewardItemProxy.
                RewardItem rewardItem = RewardItemStub.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                onRewardItem(rewardItem);
                break;
            case 17:
                int adapterErrorCode = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                onAdapterFailed(adapterErrorCode);
                break;
            case 18:
                onVideoPlayed();
                break;
            case 19:
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 20:
                onAdMuted();
                break;
            case 21:
                String appEvent = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                onAppEvent(appEvent);
                break;
            case 22:
                // Int before string, the order onAdapterError in the proxy writes them.
                int errorCodeWithMessage = data.readInt();
                String errorMessage = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                onAdapterError(errorCodeWithMessage, errorMessage);
                break;
            case 23:
                // Codes 23 and 24 parse the same AdResponseInfo layout; the code alone selects
                // onAdapterResult or onAdapterInfo.
                AdResponseInfo adResponseInfo = (AdResponseInfo) ParcelUtils.readParcelable(data, AdResponseInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onAdapterResult(adResponseInfo);
                break;
            case 24:
                AdResponseInfo responseInfo = (AdResponseInfo) ParcelUtils.readParcelable(data, AdResponseInfo.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onAdapterInfo(responseInfo);
                break;
            default:
                return false;
        }
        // Written once here for every case that breaks out of the switch.
        reply.writeNoException();
        return true;
    }
}
