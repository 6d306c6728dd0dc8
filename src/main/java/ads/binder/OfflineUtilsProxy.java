package ads.binder;

import android.os.IBinder;

/**
 * Proxy for OfflineUtils on a remote binder.
 */
public final class OfflineUtilsProxy extends BinderProxy implements OfflineUtils {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    OfflineUtilsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }
}
