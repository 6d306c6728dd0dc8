/*
 * Binder proxy for a callback with no methods; it carries only the descriptor string.
 */
package ads.binder;

import android.os.IBinder;

public final class AdapterInitCallbackProxy extends BinderProxy implements AdapterInitCallback {

    AdapterInitCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }
}
