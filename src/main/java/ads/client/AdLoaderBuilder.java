/*
 * Declares the builder operations that AdLoaderBuilderStub receives over Binder. build answers
 * transaction 1, and the setters answer codes 2 to 10 and 13 to 15 in declaration order. Only
 * build returns a value, which the stub writes back as a strong interface.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import ads.binder.AdViewLoadedListener;
import ads.binder.AdsBinderInterface;
import ads.binder.CustomTemplateAdLoadedListener;
import ads.binder.CustomTemplateClickListener;
import ads.binder.NativeAdOptionsCallback;
import ads.binder.NativeAdOptionsParcel;
import ads.binder.OnCustomClickListener;
import ads.binder.PublisherSettings;
import ads.binder.VideoOptionsConfig;
import adoptions.AdRequestOptions;
import adoptions.DelegateOptions;

public interface AdLoaderBuilder extends IInterface
{
    AdLoaderCallback build() throws RemoteException;
    
    void setAdListener(final AdListener p0) throws RemoteException;
    
    void setPublisherSettings(final PublisherSettings p0);
    
    void setNativeAdListener(final AdsBinderInterface p0);
    
    /**
     * Code 5 reads the template id string before the two listener binders, so callers must write
     * them in that order.
     */
    void setNativeAdListeners(final String p0, final CustomTemplateAdLoadedListener p1, final CustomTemplateClickListener p2) throws RemoteException;
    
    void setAdManagerAdViewOptions(final NativeAdOptionsParcel p0) throws RemoteException;
    
    void setCorrelationIdProvider(final CorrelationIdProvider p0);
    
    /**
     * In code 8 the listener binder comes before the size parcelable in the request.
     */
    void setAdSize(final AdViewLoadedListener p0, final AdSizeParcel p1);
    
    void setAdRequestOptions(final AdRequestOptions p0);
    
    void setOnCustomClickListener(final OnCustomClickListener p0) throws RemoteException;

    void setVideoOptions(final VideoOptionsConfig p0);

    void setNativeAdOptions(final NativeAdOptionsCallback p0);

    void setDelegate(final DelegateOptions p0);

}
