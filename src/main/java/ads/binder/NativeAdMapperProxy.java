package ads.binder;

import android.os.IBinder;

/**
 * Proxy for NativeAdMapper on a remote binder.
 */
public final class NativeAdMapperProxy extends BinderProxy implements NativeAdMapper {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    NativeAdMapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.INativeAdMapper");
    }
}
