/*
 * Receives AdOverlay transactions and turns each code into a call on the subclass's
 * implementation, reading arguments in the order AdOverlayProxy writes them. asInterface chooses
 * between an in-process object and a new AdOverlayProxy for a binder. Most codes reply with only a
 * no-exception header. saveState and isReady also write a result and return early, so that header
 * is not written twice.
 */
package ads.binder;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.RemoteException;
import android.os.Parcel;
import android.os.Bundle;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AdOverlayStub extends BinderStub implements AdOverlay {
    public static AdOverlay asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
        // When the binder lives in this process, queryLocalInterface returns the implementation
        // itself and calls skip parceling; otherwise they go through a proxy.
        return queryLocalInterface instanceof AdOverlay ? (AdOverlay) queryLocalInterface : new AdOverlayProxy(iBinder);
    }

    protected AdOverlayStub() {
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                Bundle bundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onCreate(bundle);
                break;
            case 2:
                onStop();
                break;
            case 3:
                onConfigChanged();
                break;
            case 4:
                onWindowFocusChanged();
                break;
            case 5:
                onRestart();
                break;
            case 6:
                // The bundle goes back in the reply so the caller's bundle can be filled from it.
                Bundle state = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                saveState(state);
                reply.writeNoException();
                // The reply layout is the no-exception header, then a presence flag, then the
                // bundle, which is what AdOverlayProxy.saveState reads.
                ParcelUtils.writeTypedObject(reply, state);
                return true;
            case 7:
                onPause();
                break;
            case 8:
                onDestroy();
                break;
            case 9:
                onBackPressed();
                break;
            case 10:
                onStart();
                break;
            case 11:
                boolean ready = isReady();
                reply.writeNoException();
                // Booleans travel as ints: 1 for true, 0 for false.
                reply.writeInt(ready ? 1 : 0);
                return true;
            case 12:
                int requestCode = data.readInt();
                int resultCode = data.readInt();
                Intent intent = ParcelUtils.readParcelable(data, Intent.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onActivityResult(requestCode, resultCode, intent);
                break;
            case 13:
                // IObjectWrapper.Stub.asInterface gives null for a null binder.
                IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                onAttached(iObjectWrapper);
                break;
            case 14:
                onResume();
                break;
            case 15:
                int permissionsRequestCode = data.readInt();
                String[] permissions = data.createStringArray();
                int[] grantResults = data.createIntArray();
                ParcelUtils.enforceNoDataAvail(data);
                onRequestPermissionsResult(permissionsRequestCode, permissions, grantResults);
                break;
            default:
                return false;
        }
        // Shared tail for every code that has no return value.
        reply.writeNoException();
        return true;
    }
}
