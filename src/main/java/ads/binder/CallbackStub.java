/*
 * Serves as the receiving base for NativeCustomTemplateAd and maps a binder to that interface.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for NativeCustomTemplateAd; asInterface gives the local object or a NativeCustomTemplateAdProxy.
 */
public abstract class CallbackStub extends BinderStub implements NativeCustomTemplateAd {
    protected CallbackStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    public static NativeCustomTemplateAd asInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy around nothing, so callers must check the
        // result before use.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
        return queryLocalInterface instanceof NativeCustomTemplateAd ? (NativeCustomTemplateAd) queryLocalInterface : new NativeCustomTemplateAdProxy(iBinder);
    }
}
