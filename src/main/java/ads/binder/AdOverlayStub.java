package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for AdOverlay; remote binders are wrapped in AdOverlayProxy.
 */
public abstract class AdOverlayStub extends BinderStub implements AdOverlay {
    /**
     * Null input gives null.
     */
    public static AdOverlay asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
        return queryLocalInterface instanceof AdOverlay ? (AdOverlay) queryLocalInterface : new AdOverlayProxy(iBinder);
    }

    protected AdOverlayStub() {
        super(null);
    }
}
