package ads.binder;

import android.os.IBinder;

/**
 * Proxy for NativeAdOptionsCallback on a remote binder.
 */
public final class NativeAdOptionsCallbackProxy extends BinderProxy implements NativeAdOptionsCallback {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    NativeAdOptionsCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdOptionsCallback");
    }
}
