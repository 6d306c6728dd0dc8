/*
 * Declares the ad, video and app events a mediation adapter reports, each sent across a binder
 * under its own transaction code. MediationAdapterListenerStub decodes each code back into the
 * same call. Ints, strings, parcelables and binder interfaces are written and read in the order
 * the parameters are declared here.
 */
package ads.binder;

import ads.client.AdResponseInfo;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener for mediation ad events; MediationAdapterListenerProxy sends every method.
 */
public interface MediationAdapterListener extends IInterface {
    void onAdImpression() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdFailed(int errorCode) throws RemoteException;

    void onAdLoaded();

    void onAdLeftApp() throws RemoteException;

    void onAdStarted();

    void onAdClicked() throws RemoteException;

    void onAdMuted();

    void onAppEvent(String str);

    /**
     * Name and data travel as two strings, name first.
     */
    void onAppEventWithData(String eventName, String eventData) throws RemoteException;

    void onAdapterFailed(int errorCode);

    void onAdapterError(int code, String message) throws RemoteException;

    void onAdapterResult(AdResponseInfo adResponseInfo) throws RemoteException;

    void onAdapterInfo(AdResponseInfo adResponseInfo);

    void onAdapterData(ResolvedKey resolvedKey);

    void onVideoPlayed() throws RemoteException;

    void onVideoStarted();

    void onVideoCompleted() throws RemoteException;

    void onRewardItem(RewardItem rewardItem) throws RemoteException;

    void onCustomTemplateAd(NativeCustomTemplateAd nativeCustomTemplateAd, String str) throws RemoteException;
}
