package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for RewardItem; RewardItemProxy is used when the binder is remote.
 */
public abstract class RewardItemStub extends BinderStub implements RewardItem {
    /**
     * Null input gives null; a local RewardItem is returned without a proxy.
     */
    public static RewardItem asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        return queryLocalInterface instanceof RewardItem ? (RewardItem) queryLocalInterface : new RewardItemProxy(iBinder);
    }

    protected RewardItemStub() {
        super(null);
    }
}
