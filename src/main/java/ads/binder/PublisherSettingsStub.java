/*
 * Gives PublisherSettings a receiving base and a factory from binder to interface.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for PublisherSettings; asInterface gives the local object or a PublisherSettingsProxy.
 */
public abstract class PublisherSettingsStub extends BinderStub implements PublisherSettings {
    protected PublisherSettingsStub() {
        super("com.google.android.gms.ads.internal.client.IPublisherSettings");
    }

    /**
     * Each call on a remote binder builds a fresh PublisherSettingsProxy, so two calls give two
     * distinct objects.
     */
    public static PublisherSettings asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IPublisherSettings");
        return queryLocalInterface instanceof PublisherSettings ? (PublisherSettings) queryLocalInterface : new PublisherSettingsProxy(iBinder);
    }
}
