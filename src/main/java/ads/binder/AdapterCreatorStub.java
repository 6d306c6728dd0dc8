/*
 * Maps a binder to an AdapterCreator, reusing the local object where one exists.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for AdapterCreator; asInterface gives the local object or a AdapterCreatorProxy.
 */
public abstract class AdapterCreatorStub extends BinderStub implements AdapterCreator {
    /**
     * The descriptor is attached here and checked by onTransact against each call's token, so it
     * must equal the one AdapterCreatorProxy writes.
     */
    protected AdapterCreatorStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    public static AdapterCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        return queryLocalInterface instanceof AdapterCreator ? (AdapterCreator) queryLocalInterface : new AdapterCreatorProxy(iBinder);
    }
}
