/*
 * Sends AdOverlay calls to a remote binder, one transaction code per method, writing arguments in
 * the order AdOverlayStub reads them. The two calls that give data back, saveState and isReady,
 * take the reply parcel from transactAndReadException, read it and recycle it. The others only
 * hand their argument parcel to transact and read nothing back.
 */
package ads.binder;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdOverlayProxy extends BinderProxy implements AdOverlay {
    AdOverlayProxy(IBinder binder) {
        // The same descriptor string appears in AdOverlayStub's constructor and in its asInterface
        // lookup.
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(requestCode);
        obtainParcel.writeInt(resultCode);
        // A non-null intent goes as a presence flag of 1 followed by its contents, the layout the
        // stub's readParcelable expects for code 12.
        ParcelUtils.writeParcelable(obtainParcel, intent);
        transact(12, obtainParcel);
    }

    @Override
    public final void saveState(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        // The reply holds a presence flag followed by the bundle the remote saveState filled.
        Parcel reply = transactAndReadException(6, obtainParcel);
        int readInt = reply.readInt();
        // A flag of 0 means no bundle came back, so the caller's bundle is left unchanged;
        // otherwise the returned contents are read into the caller's own bundle in place.
        if (readInt != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final boolean isReady() throws RemoteException {
        Parcel reply = transactAndReadException(11, obtainParcel());
        // The stub writes 1 or 0, and any nonzero int reads as true.
        boolean readBoolean = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return readBoolean;
    }

    @Override
    public final void onStart() throws RemoteException {
        transact(10, obtainParcel());
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        transact(1, obtainParcel);
    }

    @Override
    public final void onRestart() throws RemoteException {
        transact(5, obtainParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        transact(14, obtainParcel());
    }

    @Override
    public final void onAttached(IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The wrapper crosses as a binder rather than as copied data.
        ParcelUtils.writeStrongInterface(obtainParcel, iObjectWrapper);
        transact(13, obtainParcel);
    }

    @Override
    public final void onPause() throws RemoteException {
        transact(7, obtainParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        transact(2, obtainParcel());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transact(8, obtainParcel());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(requestCode);
        // The string array and then the int array follow the request code, the order case 15 of
        // the stub reads them.
        obtainParcel.writeStringArray(permissions);
        obtainParcel.writeIntArray(grantResults);
        transact(15, obtainParcel);
    }

    @Override
    public final void onBackPressed() throws RemoteException {
        transact(9, obtainParcel());
    }

    @Override
    public final void onConfigChanged() throws RemoteException {
        transact(3, obtainParcel());
    }

    @Override
    public final void onWindowFocusChanged() throws RemoteException {
        transact(4, obtainParcel());
    }
}
