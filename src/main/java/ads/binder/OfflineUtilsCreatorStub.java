package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Passes a null descriptor to the base class.
 */
public abstract class OfflineUtilsCreatorStub extends BinderStub implements AdLoaderCreator {
  protected OfflineUtilsCreatorStub() {
    super(null);
  }

  /**
   * Returns null for a null binder, the local object when in process, otherwise a new
   * OfflineUtilsCreatorProxy.
   */
  public static AdLoaderCreator asInterface(IBinder obj) {
    if (obj == null) return null;
    IInterface iface = obj.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    AdLoaderCreator loader = null;
    if (iface instanceof AdLoaderCreator) loader = (AdLoaderCreator) iface;
    else loader = new OfflineUtilsCreatorProxy(obj);
    return loader;
  }
}
