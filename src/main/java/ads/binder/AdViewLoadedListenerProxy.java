package ads.binder;

import android.os.IBinder;

/**
 * Proxy for AdViewLoadedListener on a remote binder.
 */
public final class AdViewLoadedListenerProxy extends BinderProxy implements AdViewLoadedListener {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    AdViewLoadedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnAdViewLoadedListener");
    }
}
