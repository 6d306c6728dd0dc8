package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote reason a user may give to mute an ad.
 */
public interface MuteThisAdReason extends IInterface {
    /**
     * Each call is a binder transaction and may throw RemoteException.
     */
    String getReason() throws RemoteException;
}
