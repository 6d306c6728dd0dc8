/*
 * Sends initialize under code 2 with both arguments as binders, the wrapper first.
 * MeasurementManagerStub reads them in that order, so swapping the two writes would hand each
 * value to the wrong parameter.
 */
package ads.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MeasurementManagerProxy extends BinderProxy implements MeasurementManager {

    MeasurementManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void initialize(IObjectWrapper iObjectWrapper, AppMeasurementInterface appMeasurementInterface) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, iObjectWrapper);
        ParcelUtils.writeStrongInterface(obtainParcel, appMeasurementInterface);
        transact(2, obtainParcel);
    }
}
