/*
 * One initialize call carrying an object wrapper and an AppMeasurementInterface across a binder.
 */
package ads.binder;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MeasurementManager extends IInterface {
    void initialize(IObjectWrapper iObjectWrapper, AppMeasurementInterface appMeasurementInterface) throws RemoteException;
}
