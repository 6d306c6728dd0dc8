package ads.binder;

import android.os.IBinder;

/**
 * Proxy for PublisherSettings on a remote binder.
 */
public final class PublisherSettingsProxy extends BinderProxy implements PublisherSettings {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    PublisherSettingsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IPublisherSettings");
    }
}
