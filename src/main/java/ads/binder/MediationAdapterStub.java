/*
 * Turns incoming binder transactions on the mediation adapter descriptor into calls on the
 * MediationAdapter methods that a subclass implements. dispatchTransaction switches on the
 * transaction code and reads the arguments from the request in the exact order the caller wrote
 * them. It then invokes one method and writes a no-exception header, followed by any return value,
 * into the reply. A listener binder becomes the local object when it lives in this process and a
 * MediationAdapterListenerProxy otherwise. An unknown code returns false, reporting it as
 * unhandled.
 */
package ads.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.AdMetadata;
import ads.client.AdSizeInfo;
import ads.client.AdSizeParcel;

import java.util.ArrayList;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class MediationAdapterStub extends BinderStub implements MediationAdapter {
  /**
   * Identifies this stub by the adapter descriptor, which is distinct from the listener descriptor
   * that the cases below query on incoming listener binders.
   */
  public MediationAdapterStub() { super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter"); }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
    // Shared by every case that takes a listener. It stays null when the caller passed a null
    // binder, and that null reaches the adapter method unchanged. Only one case runs per
    // transaction, so no value carries over between calls.
    MediationAdapterListener listener = null;
    switch (code) {
      // The order is wrapper, ad size, metadata, one string, then listener. A Parcel is read
      // sequentially, so reordering these reads would shift every later value out of line with the
      // caller's writes.
      case 1: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdSizeParcel adSize = (AdSizeParcel) ParcelUtils.readParcelable(request, AdSizeParcel.CREATOR);
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        // queryLocalInterface returns the implementing object when the listener lives in this
        // process, so calls go to it directly. For a binder from another process it returns null,
        // and the proxy forwards calls over IPC.
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        // Placed after the final argument read and before the adapter call, the same position it
        // holds in every case that reads arguments.
        ParcelUtils.enforceNoDataAvail(request);
        initializeAdapter(wrapped, adSize, adMetadata, firstString, listener);
        // The header is written only after the adapter method returns, so a method that throws
        // leaves no header here.
        reply.writeNoException();
        break;
      }
      // The header comes first and the view second, because the caller reads the reply in that
      // order.
      case 2: {
        IObjectWrapper view = getView();
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, view);
        break;
      }
      // Same layout as code 1 without the ad size: wrapper, metadata, one string, listener.
      case 3: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        ParcelUtils.enforceNoDataAvail(request);
        loadInterstitialAd(wrapped, adMetadata, firstString, listener);
        reply.writeNoException();
        break;
      }
      // Codes with no arguments and no result only call the method and write the header.
      case 4:
        pauseAd();
        reply.writeNoException();
        break;
      case 5:
        release();
        reply.writeNoException();
        break;
      // Like code 1, but a second string is read before the listener: wrapper, size, metadata,
      // firstString, secondString, listener.
      case 6: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdSizeParcel adSize = (AdSizeParcel) ParcelUtils.readParcelable(request, AdSizeParcel.CREATOR);
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        String secondString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        ParcelUtils.enforceNoDataAvail(request);
        loadBannerAdWithSizeListener(wrapped, adSize, adMetadata, firstString, secondString, listener);
        reply.writeNoException();
        break;
      }
      // Rewarded load with two strings and a listener, but no ad size.
      case 7: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        String secondString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        ParcelUtils.enforceNoDataAvail(request);
        loadRewardedAd(wrapped, adMetadata, firstString, secondString, listener);
        reply.writeNoException();
        break;
      }
      case 8:
        resume();
        reply.writeNoException();
        break;
      case 9:
        startAd();
        reply.writeNoException();
        break;
      // Here a NativeAdMapper binder sits between the two strings, and no listener is read.
      // NativeAdMapperStub.asInterface does the local-or-proxy resolution.
      case 10: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        NativeAdMapper mapper = NativeAdMapperStub.asInterface(request.readStrongBinder());
        String secondString = request.readString();
        ParcelUtils.enforceNoDataAvail(request);
        loadAdWithBanner(wrapped, adMetadata, firstString, mapper, secondString);
        reply.writeNoException();
        break;
      }
      // Only metadata and one string are read; there is no wrapper or listener.
      case 11: {
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        ParcelUtils.enforceNoDataAvail(request);
        loadAdSimple(adMetadata, firstString);
        reply.writeNoException();
        break;
      }
      case 12:
        destroy();
        reply.writeNoException();
        break;
      case 13: {
        boolean ready = isReady();
        reply.writeNoException();
        // The boolean crosses as an int, 1 for true and 0 for false.
        reply.writeInt(ready ? 1 : 0);
        break;
      }
      // Unlike the other listener cases, two more arguments follow the listener: the options
      // parcelable and a string list that createStringArrayList rebuilds as a new ArrayList.
      case 14: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        String secondString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        NativeAdOptionsParcel options = (NativeAdOptionsParcel) ParcelUtils.readParcelable(request, NativeAdOptionsParcel.CREATOR);
        ArrayList<String> list = request.createStringArrayList();
        ParcelUtils.enforceNoDataAvail(request);
        loadNativeAdWithOptions(wrapped, adMetadata, firstString, secondString, listener, options, list);
        reply.writeNoException();
        break;
      }
      case 15:
        // Always answered with a null binder.
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, null);
        break;
      case 16:
        // Always answered with a null binder.
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, null);
        break;
      // The three Bundle getters and the two version getters reply through writeTypedObject, while
      // the view, controller and size getters use writeParcelable. Changing the helper changes
      // what the caller must read.
      case 17: {
        Bundle extras = getExtras();
        reply.writeNoException();
        ParcelUtils.writeTypedObject(reply, extras);
        break;
      }
      case 18: {
        Bundle adMetadata = getAdMetadata();
        reply.writeNoException();
        ParcelUtils.writeTypedObject(reply, adMetadata);
        break;
      }
      case 19: {
        Bundle versionInfo = getVersionInfo();
        reply.writeNoException();
        ParcelUtils.writeTypedObject(reply, versionInfo);
        break;
      }
      // initialize gets metadata and two strings only, with no wrapper and no listener.
      case 20: {
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        String secondString = request.readString();
        ParcelUtils.enforceNoDataAvail(request);
        initialize(adMetadata, firstString, secondString);
        reply.writeNoException();
        break;
      }
      // A lone wrapper argument; codes 30, 37 and 39 share this shape for registerView, attachView
      // and detachView.
      case 21: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(request);
        setContext(wrapped);
        reply.writeNoException();
        break;
      }
      case 22:
        // Always answered with false.
        reply.writeNoException();
        reply.writeInt(0);
        break;
      // Wrapper, native mapper, then a string list, with no metadata or listener.
      case 23: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        NativeAdMapper mapper = NativeAdMapperStub.asInterface(request.readStrongBinder());
        ArrayList<String> list = request.createStringArrayList();
        ParcelUtils.enforceNoDataAvail(request);
        setNativeTemplate(wrapped, mapper, list);
        reply.writeNoException();
        break;
      }
      case 24: {
        VideoController videoController = getVideoController();
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, videoController);
        break;
      }
      // The flag is the only argument; the reply carries just the header.
      case 25: {
        boolean muted = ParcelUtils.readBoolean(request);
        ParcelUtils.enforceNoDataAvail(request);
        setMuted(muted);
        reply.writeNoException();
        break;
      }
      case 26: {
        AdSizeInfo adSizeInfo1 = getAdSizeInfo();
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, adSizeInfo1);
        break;
      }
      case 27: {
        AdConfig adConfig1 = getAdConfig();
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, adConfig1);
        break;
      }
      // Same layout as code 3, routed to showInterstitialAd instead of loadInterstitialAd.
      case 28: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        ParcelUtils.enforceNoDataAvail(request);
        showInterstitialAd(wrapped, adMetadata, firstString, listener);
        reply.writeNoException();
        break;
      }
      case 30: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(request);
        registerView(wrapped);
        reply.writeNoException();
        break;
      }
      // The callback is resolved through AdapterInitCallbackStub.asInterface, and each list
      // element is built by NativeAdRequestParcel.CREATOR.
      case 31: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdapterInitCallback callback = AdapterInitCallbackStub.asInterface(request.readStrongBinder());
        ArrayList requests = request.createTypedArrayList(NativeAdRequestParcel.CREATOR);
        ParcelUtils.enforceNoDataAvail(request);
        loadNativeAd(wrapped, callback, requests);
        reply.writeNoException();
        break;
      }
      // Same layout as codes 3 and 28, routed to loadAdWithListener.
      case 32: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        ParcelUtils.enforceNoDataAvail(request);
        loadAdWithListener(wrapped, adMetadata, firstString, listener);
        reply.writeNoException();
        break;
      }
      case 33: {
        VersionInfo adapterVersion = getAdapterVersion();
        reply.writeNoException();
        ParcelUtils.writeTypedObject(reply, adapterVersion);
        break;
      }
      case 34: {
        VersionInfo sdkVersion = getSdkVersion();
        reply.writeNoException();
        ParcelUtils.writeTypedObject(reply, sdkVersion);
        break;
      }
      // Same layout as code 6, routed to loadRewardedAdWithListener.
      case 35: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdSizeParcel adSize = (AdSizeParcel) ParcelUtils.readParcelable(request, AdSizeParcel.CREATOR);
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        String secondString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        ParcelUtils.enforceNoDataAvail(request);
        loadRewardedAdWithListener(wrapped, adSize, adMetadata, firstString, secondString, listener);
        reply.writeNoException();
        break;
      }
      case 36: {
        BinderMarker responseInfo = getResponseInfo();
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, responseInfo);
        break;
      }
      case 37: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(request);
        attachView(wrapped);
        reply.writeNoException();
        break;
      }
      // Same layout as code 3, routed to loadBannerAd.
      case 38: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        AdMetadata adMetadata = (AdMetadata) ParcelUtils.readParcelable(request, AdMetadata.CREATOR);
        String firstString = request.readString();
        IBinder binder = request.readStrongBinder();
        if (binder != null) {
          IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
          if (iface instanceof MediationAdapterListener)
            listener = (MediationAdapterListener) iface;
          else
            listener = new MediationAdapterListenerProxy(binder);
        }
        ParcelUtils.enforceNoDataAvail(request);
        loadBannerAd(wrapped, adMetadata, firstString, listener);
        reply.writeNoException();
        break;
      }
      case 39: {
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(request);
        detachView(wrapped);
        reply.writeNoException();
        break;
      }
      // Every handled case breaks out to return true; only an unmatched code returns false.
      default:
        return false;
    }
    return true;
  }
}
