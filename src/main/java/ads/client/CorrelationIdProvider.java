package ads.client;

import android.os.IBinder;

import ads.binder.BinderProxy;

/**
 * Remote provider of correlation ids; the class is its own proxy.
 */
public class CorrelationIdProvider extends BinderProxy {
    /**
     * Not final, unlike the other proxies, so it can be subclassed.
     */
    CorrelationIdProvider(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
