/*
 * Fetches a remote reward's type with code 1 and its amount with code 2. Each call takes the reply
 * from transactAndReadException, reads the single value and recycles the parcel before returning
 * the value.
 */
package ads.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardItemProxy extends BinderProxy implements RewardItem {
    RewardItemProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override
    public final int getAmount() throws RemoteException {
        Parcel reply = transactAndReadException(2, obtainParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final String getType() throws RemoteException {
        Parcel reply = transactAndReadException(1, obtainParcel());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
