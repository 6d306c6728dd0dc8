package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import ads.binder.BinderStub;

/**
 * Base class for the mute-reason binder; asInterface returns null for a null binder, the local
 * object when one is in the same process, and a proxy otherwise.
 */
public abstract class MuteThisAdReasonStub extends BinderStub implements MuteThisAdReason
{
    public static MuteThisAdReason asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (localInterface instanceof MuteThisAdReason) {
            return (MuteThisAdReason)localInterface;
        }
        return new MuteThisAdReasonProxy(binder);
    }

    protected MuteThisAdReasonStub() {
        // The base is built with a null descriptor.
        super(null);
    }
}
