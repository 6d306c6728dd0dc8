/*
 * Base for in-process implementations of a callback with no methods. asInterface turns a binder
 * into one of these callbacks: null for a null binder, the local object when it lives in this
 * process, and otherwise a new AdapterInitCallbackProxy.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdapterInitCallbackStub extends BinderStub implements AdapterInitCallback {
    public static AdapterInitCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        return queryLocalInterface instanceof AdapterInitCallback ? (AdapterInitCallback) queryLocalInterface : new AdapterInitCallbackProxy(iBinder);
    }

    protected AdapterInitCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }
}
