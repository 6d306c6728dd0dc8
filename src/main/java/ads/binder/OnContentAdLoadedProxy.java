package ads.binder;

import android.os.IBinder;

/**
 * Proxy for AdsBinderInterface on a remote binder.
 */
public final class OnContentAdLoadedProxy extends BinderProxy implements AdsBinderInterface {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    OnContentAdLoadedProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
    }
}
