package ads.binder;

import android.os.IBinder;

/**
 * Proxy for NativeCustomTemplateAd on a remote binder.
 */
public final class NativeCustomTemplateAdProxy extends BinderProxy implements NativeCustomTemplateAd {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    NativeCustomTemplateAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }
}
