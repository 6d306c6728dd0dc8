/*
 * Answers reward queries: code 1 writes the type string and code 2 the amount, each after a
 * no-exception header, the order RewardItemProxy reads. asInterface returns null for a null
 * binder, a local RewardItem when one lives in this process, and otherwise a RewardItemProxy.
 */
package ads.binder;

import android.os.RemoteException;
import android.os.Parcel;
import android.os.IBinder;
import android.os.IInterface;

public abstract class RewardItemStub extends BinderStub implements RewardItem {
    public static RewardItem asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        return queryLocalInterface instanceof RewardItem ? (RewardItem) queryLocalInterface : new RewardItemProxy(iBinder);
    }

    protected RewardItemStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            String type = getType();
            reply.writeNoException();
            reply.writeString(type);
        } else if (code == 2) {
            int amount = getAmount();
            reply.writeNoException();
            reply.writeInt(amount);
        } else {
            // Other codes stay unhandled and leave the reply untouched.
            return false;
        }
        return true;
    }
}
