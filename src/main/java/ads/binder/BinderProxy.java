package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of an interface: writes the interface token and transacts on the remote binder.
 */
public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The token goes first, because the stub's enforceInterface reads it before any argument.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Waits for the reply and rethrows the remote exception; the caller recycles the reply.
     */
    protected final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        // Data is always recycled; the reply only on failure, otherwise the caller owns it.
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Throws here if the remote side wrote an exception into the reply.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * One-way call: nothing is read back.
     */
    protected final void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // One-way, so this returns without waiting; RemoteException becomes unchecked so
            // callers declare nothing.
            remote.transact(code, data, reply, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
