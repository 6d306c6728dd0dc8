/*
 * Unpacks incoming Binder transactions for the ad loader builder and calls the matching abstract
 * method that a subclass implements. Each case reads its arguments in a fixed order, runs
 * ParcelUtils.enforceNoDataAvail, invokes the method, then writes a no-exception header before any
 * result. A listener argument arrives either as the same-process object or as a proxy around the
 * remote binder. Codes outside 1 to 10 and 13 to 15 return false, which marks them as not handled
 * here.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.binder.AdViewLoadedListener;
import ads.binder.AdViewLoadedListenerStub;
import ads.binder.AdsBinderInterface;
import ads.binder.BinderStub;
import ads.binder.CustomClickListenerStub;
import ads.binder.CustomTemplateAdLoadedListener;
import ads.binder.CustomTemplateAdLoadedListenerStub;
import ads.binder.CustomTemplateClickListener;
import ads.binder.NativeAdOptionsCallback;
import ads.binder.NativeAdOptionsCallbackStub;
import ads.binder.NativeAdOptionsParcel;
import ads.binder.OnContentAdLoadedStub;
import ads.binder.OnCustomClickListener;
import ads.binder.OnCustomClickListenerStub;
import ads.binder.ParcelUtils;
import ads.binder.PublisherSettings;
import ads.binder.PublisherSettingsStub;
import ads.binder.VideoOptionsConfig;
import adoptions.AdRequestOptions;
import adoptions.DelegateOptions;

public abstract class AdLoaderBuilderStub extends BinderStub implements AdLoaderBuilder {

    public AdLoaderBuilderStub() {
        // This descriptor string identifies the interface to remote callers, and it must match the
        // one their proxies use.
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel reader, final Parcel writer, final int flags) throws RemoteException {
        switch (code) {
            case 1: {
                final AdLoaderCallback build = build();
                // The no-exception header must precede the returned interface, because the caller
                // reads the header first.
                writer.writeNoException();
                ParcelUtils.writeStrongInterface(writer, build);
                break;
            }
            case 2: {
                final IBinder binder = reader.readStrongBinder();
                final AdListener listener;
                // A null binder maps to a null listener rather than a proxy, so setAdListener may
                // receive null.
                if (binder == null) {
                    listener = null;
                } else {
                    // If the binder lives in this process, queryLocalInterface returns the real
                    // listener and calls skip marshalling; otherwise AdListenerProxy forwards
                    // calls across processes.
                    final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdListener");
                    if (localInterface instanceof AdListener) {
                        listener = (AdListener)localInterface;
                    }
                    else {
                        listener = new AdListenerProxy(binder);
                    }
                }
                // This runs after every argument is read and before the setter, so any check on
                // leftover request data happens before setAdListener has an effect.
                ParcelUtils.enforceNoDataAvail(reader);
                setAdListener(listener);
                writer.writeNoException();
                break;
            }
            case 3: {
                // Converts the raw binder into a PublisherSettings, just as codes 2 and 7 do
                // inline.
                final PublisherSettings publisherSettings = PublisherSettingsStub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setPublisherSettings(publisherSettings);
                writer.writeNoException();
                break;
            }
            case 4: {
                final AdsBinderInterface nativeAdListener = OnContentAdLoadedStub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setNativeAdListener(nativeAdListener);
                writer.writeNoException();
                break;
            }
            case 5: {
                // The arguments come in this order: string, loaded listener, click listener. The
                // order must mirror how the caller wrote them.
                final String templateId = reader.readString();
                final CustomTemplateAdLoadedListener loadedListener = CustomTemplateAdLoadedListenerStub.asInterface(reader.readStrongBinder());
                final CustomTemplateClickListener clickListener = CustomClickListenerStub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setNativeAdListeners(templateId, loadedListener, clickListener);
                writer.writeNoException();
                break;
            }
            case 6: {
                // ParcelUtils.readParcelable rebuilds the argument through the given CREATOR, and
                // the cast relies on that creator producing a NativeAdOptionsParcel.
                final NativeAdOptionsParcel options = (NativeAdOptionsParcel) ParcelUtils.readParcelable(reader, NativeAdOptionsParcel.CREATOR);
                ParcelUtils.enforceNoDataAvail(reader);
                setAdManagerAdViewOptions(options);
                writer.writeNoException();
                break;
            }
            case 7: {
                final IBinder binder = reader.readStrongBinder();
                final CorrelationIdProvider provider;
                if (binder == null) {
                    provider = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
                    if (localInterface instanceof CorrelationIdProvider) {
                        provider = (CorrelationIdProvider)localInterface;
                    }
                    else {
                        // Unlike the other listener cases, a remote provider is wrapped by
                        // constructing CorrelationIdProvider itself around the binder.
                        provider = new CorrelationIdProvider(binder);
                    }
                }
                ParcelUtils.enforceNoDataAvail(reader);
                setCorrelationIdProvider(provider);
                writer.writeNoException();
                break;
            }
            case 8: {
                final AdViewLoadedListener adViewListener = AdViewLoadedListenerStub.asInterface(reader.readStrongBinder());
                // The size is read after the listener binder, which matches setAdSize's parameter
                // order.
                final AdSizeParcel adSize = (AdSizeParcel) ParcelUtils.readParcelable(reader, AdSizeParcel.CREATOR);
                ParcelUtils.enforceNoDataAvail(reader);
                setAdSize(adViewListener, adSize);
                writer.writeNoException();
                break;
            }
            case 9: {
                final AdRequestOptions requestOptions = (AdRequestOptions)ParcelUtils.readParcelable(reader, AdRequestOptions.CREATOR);
                ParcelUtils.enforceNoDataAvail(reader);
                setAdRequestOptions(requestOptions);
                writer.writeNoException();
                break;
            }
            case 10: {
                final OnCustomClickListener customClickListener = OnCustomClickListenerStub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setOnCustomClickListener(customClickListener);
                writer.writeNoException();
                break;
            }
            // Codes 11 and 12 have no case and fall through to default.
            case 13: {
                final VideoOptionsConfig videoOptions = (VideoOptionsConfig) ParcelUtils.readParcelable(reader, VideoOptionsConfig.CREATOR);
                ParcelUtils.enforceNoDataAvail(reader);
                setVideoOptions(videoOptions);
                writer.writeNoException();
                break;
            }
            case 14: {
                final NativeAdOptionsCallback nativeAdOptions = NativeAdOptionsCallbackStub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setNativeAdOptions(nativeAdOptions);
                writer.writeNoException();
                break;
            }

            case 15: {
                final DelegateOptions delegate = (DelegateOptions)ParcelUtils.readParcelable(reader, DelegateOptions.CREATOR);
                ParcelUtils.enforceNoDataAvail(reader);
                setDelegate(delegate);
                writer.writeNoException();
                break;
            }
            default: {
                // Returning false reports the code as unhandled; every case that breaks out of the
                // switch reaches return true.
                return false;
            }
        }
        return true;
    }
}
