/*
 * Handles the initialize transaction by rebuilding both binder arguments before calling the
 * subclass. asInterface chooses a local MeasurementManager or a MeasurementManagerProxy for a
 * binder.
 */
package ads.binder;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.RemoteException;
import android.os.Parcel;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for MeasurementManager; code 2 calls initialize.
 */
public abstract class MeasurementManagerStub extends BinderStub implements MeasurementManager {
    public static MeasurementManager asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
        return queryLocalInterface instanceof MeasurementManager ? (MeasurementManager) queryLocalInterface : new MeasurementManagerProxy(iBinder);
    }

    protected MeasurementManagerStub() {
        super("com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false and stays unhandled.
        if (code != 2) {
            return false;
        }
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        IBinder measurementBinder = data.readStrongBinder();
        AppMeasurementInterface appMeasurementInterface = null;
        if (measurementBinder != null) {
            // The lookup uses the binder's own descriptor. Only an in-process object that
            // implements AppMeasurementInterface is passed on; a remote binder or an object of
            // another type gives null.
            IInterface queryLocalInterface = measurementBinder.queryLocalInterface(measurementBinder.getInterfaceDescriptor());
            appMeasurementInterface = queryLocalInterface instanceof AppMeasurementInterface ? (AppMeasurementInterface) queryLocalInterface : null;
        }
        ParcelUtils.enforceNoDataAvail(data);
        initialize(iObjectWrapper, appMeasurementInterface);
        reply.writeNoException();
        return true;
    }
}
