/*
 * Receiving base for NativeAdMapper and the way a raw binder is turned into one.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for NativeAdMapper; asInterface gives the local object or a NativeAdMapperProxy.
 */
public abstract class NativeAdMapperStub extends BinderStub implements NativeAdMapper {
    protected NativeAdMapperStub() {
        super("com.google.android.gms.ads.internal.mediation.client.INativeAdMapper");
    }

    public static NativeAdMapper asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // When the binder was made in this process the attached stub itself is returned and calls
        // skip parceling; otherwise a NativeAdMapperProxy wraps it.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.INativeAdMapper");
        return queryLocalInterface instanceof NativeAdMapper ? (NativeAdMapper) queryLocalInterface : new NativeAdMapperProxy(iBinder);
    }
}
