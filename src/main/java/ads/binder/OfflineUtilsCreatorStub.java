/*
 * Server side of the offline utils creator. asInterface resolves a binder to a local
 * AdLoaderCreator or to an OfflineUtilsCreatorProxy. dispatchTransaction reads the context, the
 * request and a version int in the proxy's write order, calls createAdLoader and writes the result
 * back as a strong interface.
 */
package ads.binder;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.RemoteException;
import android.os.Parcel;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for the offline utils creator; code 1 makes an OfflineUtils.
 */
public abstract class OfflineUtilsCreatorStub extends BinderStub implements AdLoaderCreator {
  protected OfflineUtilsCreatorStub() {
    super("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
  }

  /**
   * A null binder gives null; the same-process check skips the proxy when the creator is local.
   */
  public static AdLoaderCreator asInterface(IBinder obj) {
    if (obj == null) return null;
    IInterface iface = obj.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    AdLoaderCreator loader = null;
    if (iface instanceof AdLoaderCreator) loader = (AdLoaderCreator) iface;
    else loader = new OfflineUtilsCreatorProxy(obj);
    return loader;
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Any other code returns false, leaving it unhandled.
    if (code != 1) return false;
    IObjectWrapper context = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
    AdapterCreator request = AdapterCreatorStub.asInterface(data.readStrongBinder());
    int clientVersion = data.readInt();
    // Runs after all three reads and before createAdLoader.
    ParcelUtils.enforceNoDataAvail(data);
    OfflineUtils utils = createAdLoader(context, request, clientVersion);
    reply.writeNoException();
    ParcelUtils.writeStrongInterface(reply, utils);
    return true;
  }
}
