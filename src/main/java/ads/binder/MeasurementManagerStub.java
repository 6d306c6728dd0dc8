package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for MeasurementManager; only asInterface and a null-descriptor constructor are
 * defined.
 */
public abstract class MeasurementManagerStub extends BinderStub implements MeasurementManager {
    /**
     * Returns null for a null binder, the local object when it lives in this process, and
     * otherwise a proxy.
     */
    public static MeasurementManager asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
        return queryLocalInterface instanceof MeasurementManager ? (MeasurementManager) queryLocalInterface : new MeasurementManagerProxy(iBinder);
    }

    protected MeasurementManagerStub() {
        super(null);
    }
}
