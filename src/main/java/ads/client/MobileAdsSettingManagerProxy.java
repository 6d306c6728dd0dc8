/*
 * Client side of the settings manager creator. createManager sends the wrapped object and a fixed
 * constant as transaction 1, then returns the manager binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.binder.BinderProxy;
import ads.binder.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MobileAdsSettingManagerProxy extends BinderProxy {

    MobileAdsSettingManagerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }

    public final IBinder createManager(final IObjectWrapper wrapper, final int n) throws RemoteException {
        final Parcel data = this.obtainParcel();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeInt(233702000);
        // The binder is read out before the reply is recycled, because a recycled parcel must not
        // be read.
        final Parcel reply = this.transactAndReadException(1, data);
        final IBinder strongBinder = reply.readStrongBinder();
        reply.recycle();
        return strongBinder;
    }

}
