/*
 * Turns a binder into an AdViewLoadedListener, and gives subclasses a receiving side registered
 * under the same descriptor the proxy writes as its token.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for AdViewLoadedListener; asInterface gives the local object or a AdViewLoadedListenerProxy.
 */
public abstract class AdViewLoadedListenerStub extends BinderStub implements AdViewLoadedListener {
    protected AdViewLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnAdViewLoadedListener");
    }

    public static AdViewLoadedListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Finds the object the stub constructor attached in this process; a binder from another
        // process yields none, so a proxy is built.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnAdViewLoadedListener");
        return queryLocalInterface instanceof AdViewLoadedListener ? (AdViewLoadedListener) queryLocalInterface : new AdViewLoadedListenerProxy(iBinder);
    }
}
