package ads.binder;

import android.os.IBinder;

/**
 * Proxy for AdapterCreator on a remote binder.
 */
public final class AdapterCreatorProxy extends BinderProxy implements AdapterCreator {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    AdapterCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
}
