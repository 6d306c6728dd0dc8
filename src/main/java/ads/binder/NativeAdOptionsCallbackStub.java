/*
 * Lets code that receives a NativeAdOptionsCallback binder treat local and remote callbacks alike.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for NativeAdOptionsCallback; asInterface gives the local object or a NativeAdOptionsCallbackProxy.
 */
public abstract class NativeAdOptionsCallbackStub extends BinderStub implements NativeAdOptionsCallback {
    /**
     * Registers this object under the descriptor so queryLocalInterface can find it and onTransact
     * rejects calls carrying another interface token.
     */
    protected NativeAdOptionsCallbackStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdOptionsCallback");
    }

    public static NativeAdOptionsCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdOptionsCallback");
        return queryLocalInterface instanceof NativeAdOptionsCallback ? (NativeAdOptionsCallback) queryLocalInterface : new NativeAdOptionsCallbackProxy(iBinder);
    }
}
