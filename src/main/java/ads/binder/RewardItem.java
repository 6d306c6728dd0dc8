/*
 * Reward exposing a type string and an int amount across a binder.
 */
package ads.binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface RewardItem extends IInterface {
    int getAmount() throws RemoteException;

    String getType() throws RemoteException;
}
