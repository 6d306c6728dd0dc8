package ads.binder;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Factory interface that builds an OfflineUtils from a wrapped object, an adapter creator and an int.
 */
public interface AdLoaderCreator extends IInterface {
    OfflineUtils createAdLoader(IObjectWrapper iObjectWrapper, AdapterCreator adapterCreator, int i) throws RemoteException;
}
