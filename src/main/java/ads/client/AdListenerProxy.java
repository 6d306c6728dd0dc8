package ads.client;

import android.os.IBinder;

import ads.binder.BinderProxy;

/**
 * Proxy for AdListener on a remote binder.
 */
public final class AdListenerProxy extends BinderProxy implements AdListener {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    AdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdListener");
    }
}
