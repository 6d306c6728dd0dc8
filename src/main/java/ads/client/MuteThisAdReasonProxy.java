/*
 * Client side of the mute-reason interface. getReason sends an empty request as transaction 1,
 * reads the string from the reply, then recycles the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.binder.BinderProxy;

public final class MuteThisAdReasonProxy extends BinderProxy implements MuteThisAdReason {
    MuteThisAdReasonProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final String getReason() throws RemoteException {
        final Parcel reply = this.transactAndReadException(1, this.obtainParcel());
        final String string = reply.readString();
        reply.recycle();
        return string;
    }
}
