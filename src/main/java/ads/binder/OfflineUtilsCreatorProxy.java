/*
 * Sends an offline-utils creation request over a binder and turns the returned binder into an
 * OfflineUtils. createAdLoader writes the context, the request and then an int, in the order
 * OfflineUtilsCreatorStub reads them, and sends transaction code 1.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OfflineUtilsCreatorProxy extends BinderProxy implements AdLoaderCreator {
  OfflineUtilsCreatorProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
  }

  @Override
  public final OfflineUtils createAdLoader(IObjectWrapper context, AdapterCreator request, int clientVersion) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, context);
    ParcelUtils.writeParcelable(data, request);
    // A fixed client version is sent; the argument is not used.
    data.writeInt(233702000);
    Parcel response = transactAndReadException(1, data);
    IBinder binder = response.readStrongBinder();
    OfflineUtils utils = null;
    // A null binder yields null. A same-process object is cast directly, and any other binder is
    // wrapped in OfflineUtilsProxy.
    if (binder == null) {
      utils = null;
    } else {
      IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
      if (iface instanceof OfflineUtils)
        utils = (OfflineUtils) iface;
      else
        utils = new OfflineUtilsProxy(binder);
    }
    // The reply is recycled only after the binder has been read from it, since a recycled Parcel
    // must not be read.
    response.recycle();
    return utils;
  }
}
