/*
 * Sends a list to the remote initialization callback under code 1. writeTypedList writes the
 * count, or -1 for a null list, then each element behind a presence flag, which is the layout
 * InitializationCallbackStub reads back.
 */
package ads.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class InitializationCallbackProxy extends BinderProxy implements InitializationCallback {
    InitializationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final void onInitializationComplete(List list) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeTypedList(list);
        transact(1, obtainParcel);
    }
}
