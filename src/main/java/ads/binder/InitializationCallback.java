package ads.binder;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback given the list of MediationAdInfo once initialization completes.
 */
public interface InitializationCallback extends IInterface {
    /**
     * Raw List, so element types are not checked at compile time.
     */
    void onInitializationComplete(List list) throws RemoteException;
}
