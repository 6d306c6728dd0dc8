/*
 * Decodes code 1 into an onInitializationComplete call carrying a list of MediationAdInfo.
 * asInterface returns the local callback when one lives in this process and an
 * InitializationCallbackProxy otherwise.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class InitializationCallbackStub extends BinderStub implements InitializationCallback {
    public static InitializationCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        return queryLocalInterface instanceof InitializationCallback ? (InitializationCallback) queryLocalInterface : new InitializationCallbackProxy(iBinder);
    }

    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // A count of -1 comes back as a null list, and each element is built by
        // MediationAdInfo.CREATOR, so senders must write MediationAdInfo items for the bytes to
        // parse.
        ArrayList createTypedArrayList = data.createTypedArrayList(MediationAdInfo.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onInitializationComplete(createTypedArrayList);
        reply.writeNoException();
        return true;
    }
}
