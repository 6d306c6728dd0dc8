/*
 * Declares the lifecycle calls an ad overlay receives across a binder, plus isReady and saveState,
 * which give data back. AdOverlayProxy sends each call under a fixed transaction code and
 * AdOverlayStub decodes the same codes, so a method added here needs a matching code on both
 * sides.
 */
package ads.binder;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdOverlay extends IInterface {
    void onActivityResult(int requestCode, int resultCode, Intent intent) throws RemoteException;

    void onAttached(IObjectWrapper iObjectWrapper) throws RemoteException;

    void onBackPressed() throws RemoteException;

    void onConfigChanged() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onPause() throws RemoteException;

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException;

    void onRestart() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onWindowFocusChanged() throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * The result goes into the bundle passed in rather than into a new one.
     */
    void saveState(Bundle bundle) throws RemoteException;
}
