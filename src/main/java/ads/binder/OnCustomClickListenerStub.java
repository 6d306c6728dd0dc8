/*
 * Maps binders to OnCustomClickListener under the client-package descriptor, which differs from
 * the formats-package one CustomTemplateClickListenerProxy uses.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for OnCustomClickListener; asInterface gives the local object or a OnCustomClickListenerProxy.
 */
public abstract class OnCustomClickListenerStub extends BinderStub implements OnCustomClickListener {
    protected OnCustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnCustomClickListener");
    }

    /**
     * Returns null for a null binder, the local listener when this process created it, else a new
     * proxy on every call.
     */
    public static OnCustomClickListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnCustomClickListener");
        return queryLocalInterface instanceof OnCustomClickListener ? (OnCustomClickListener) queryLocalInterface : new OnCustomClickListenerProxy(iBinder);
    }
}
