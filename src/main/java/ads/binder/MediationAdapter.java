/*
 * Contract of a mediation adapter reached over a binder: lifecycle calls; load and show calls for
 * banner, interstitial, rewarded and native ads; view attachment; and getters for bundles,
 * versions and controllers. MediationAdapterStub gives each method its own transaction code,
 * decodes the arguments and writes the result, so an implementer only supplies these methods. Load
 * calls take an IObjectWrapper, request metadata, one or two strings and often a
 * MediationAdapterListener that receives results.
 */
package ads.binder;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import ads.client.AdMetadata;
import ads.client.AdSizeInfo;
import ads.client.AdSizeParcel;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MediationAdapter extends IInterface {
  void destroy() throws RemoteException;

  IObjectWrapper getView() throws RemoteException;

  /**
   * Code 20 in the stub: metadata plus two strings, with no wrapper or listener.
   */
  void initialize(AdMetadata paramAdRequestParcel, String paramString1, String paramString2) throws RemoteException;

  /**
   * Code 1 in the stub; the listener is null when the caller sent no listener binder.
   */
  void initializeAdapter(IObjectWrapper paramWrappedObject, AdSizeParcel paramAdSizeParcel, AdMetadata paramAdMetadata, String paramString, MediationAdapterListener paramMediationAdapterListener)
      throws RemoteException;

  void pauseAd() throws RemoteException;

  void release() throws RemoteException;

  void resume() throws RemoteException;

  /**
   * Code 21, whose only argument is the wrapper; codes 30, 37 and 39 use the same shape for the
   * view calls.
   */
  void setContext(IObjectWrapper paramWrappedObject);

  /**
   * Code 28, with the same argument layout as loadInterstitialAd at code 3.
   */
  void showInterstitialAd(IObjectWrapper paramWrappedObject, AdMetadata paramAdRequestParcel, String paramString, MediationAdapterListener paramMediationAdapterListener) throws RemoteException;

  void startAd() throws RemoteException;

  /**
   * Code 11; the only load call without a wrapper or a listener.
   */
  void loadAdSimple(AdMetadata paramAdRequestParcel, String paramString) throws RemoteException;

  void loadBannerAd(IObjectWrapper paramWrappedObject, AdMetadata paramAdRequestParcel, String paramString, MediationAdapterListener paramMediationAdapterListener) throws RemoteException;

  void loadBannerAdWithSizeListener(IObjectWrapper paramWrappedObject, AdSizeParcel paramAdSizeParcel, AdMetadata paramAdRequestParcel, String paramString1, String paramString2, MediationAdapterListener paramMediationAdapterListener)
      throws RemoteException;

  void loadAdWithListener(IObjectWrapper paramWrappedObject, AdMetadata paramAdRequestParcel, String paramString, MediationAdapterListener paramMediationAdapterListener) throws RemoteException;

  void loadInterstitialAd(IObjectWrapper paramWrappedObject, AdMetadata paramAdRequestParcel, String paramString, MediationAdapterListener paramMediationAdapterListener) throws RemoteException;

  Bundle getAdMetadata();

  Bundle getExtras();

  Bundle getVersionInfo();

  VersionInfo getAdapterVersion();

  VersionInfo getSdkVersion();

  /**
   * Code 13; the stub sends the result as an int, 1 for true and 0 for false.
   */
  boolean isReady() throws RemoteException;

  void setMuted(boolean flag);

  void detachView(IObjectWrapper paramWrappedObject) throws RemoteException;

  void registerView(IObjectWrapper paramWrappedObject) throws RemoteException;

  void attachView(IObjectWrapper paramWrappedObject) throws RemoteException;

  void loadRewardedAdWithListener(IObjectWrapper paramWrappedObject, AdSizeParcel paramAdSizeParcel, AdMetadata paramAdRequestParcel, String paramString1, String paramString2, MediationAdapterListener paramMediationAdapterListener)
      throws RemoteException;

  void loadRewardedAd(IObjectWrapper paramWrappedObject, AdMetadata paramAdRequestParcel, String paramString1, String paramString2, MediationAdapterListener paramMediationAdapterListener) throws RemoteException;

  /**
   * The stub reads the NativeAdMapper between the two strings.
   */
  void loadAdWithBanner(IObjectWrapper paramWrappedObject, AdMetadata paramAdRequestParcel, String paramString1, NativeAdMapper nativeAdMapper, String paramString2) throws RemoteException;

  /**
   * Code 31; the list holds NativeAdRequestParcel items, and no metadata or listener is passed.
   */
  void loadNativeAd(IObjectWrapper paramWrappedObject, AdapterInitCallback paramAdapterInitCallback, List paramList) throws RemoteException;

  /**
   * Code 14; the options and the string list are read after the listener.
   */
  void loadNativeAdWithOptions(IObjectWrapper paramWrappedObject, AdMetadata paramAdRequestParcel, String paramString1, String paramString2, MediationAdapterListener paramMediationAdapterListener, NativeAdOptionsParcel paramNativeAdOptionsParcelCreator, List paramList) throws RemoteException;


  /**
   * Code 23; the list is read as a list of strings.
   */
  void setNativeTemplate(IObjectWrapper paramWrappedObject, NativeAdMapper nativeAdMapper, List paramList) throws RemoteException;

  VideoController getVideoController();

  AdConfig getAdConfig();

  AdSizeInfo getAdSizeInfo();

  BinderMarker getResponseInfo();
}
