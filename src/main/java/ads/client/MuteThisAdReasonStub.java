/*
 * Server side of the mute-reason interface, which answers only transaction 1 with the subclass's
 * getReason string.
 */
package ads.client;

import android.os.RemoteException;
import android.os.Parcel;
import android.os.IBinder;
import android.os.IInterface;

import ads.binder.BinderStub;

public abstract class MuteThisAdReasonStub extends BinderStub implements MuteThisAdReason
{
    /**
     * A null binder gives null. A binder owned by this process returns its MuteThisAdReason
     * directly, and any other binder is wrapped in MuteThisAdReasonProxy.
     */
    public static MuteThisAdReason asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (localInterface instanceof MuteThisAdReason) {
            return (MuteThisAdReason)localInterface;
        }
        return new MuteThisAdReasonProxy(binder);
    }

    protected MuteThisAdReasonStub() {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Any code other than 1 is reported as not handled.
        if (code != 1) {
            return false;
        }
        final String reason = getReason();
        reply.writeNoException();
        reply.writeString(reason);
        return true;
    }
}
