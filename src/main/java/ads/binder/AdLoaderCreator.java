package ads.binder;

import android.os.IInterface;
import android.os.RemoteException;
import wrapper.IObjectWrapper;

/**
 * Factory interface that builds an AdLoader from a wrapped object, a request parcel and an int.
 */
public interface AdLoaderCreator extends IInterface {
    AdLoader createAdLoader(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, int i) throws RemoteException;
}
