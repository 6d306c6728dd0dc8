package ads.binder;

import android.os.IBinder;

/**
 * Proxy for OnCustomClickListener on a remote binder.
 */
public final class OnCustomClickListenerProxy extends BinderProxy implements OnCustomClickListener {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    OnCustomClickListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnCustomClickListener");
    }
}
