/*
 * Receiving base and binder-to-interface mapping for CustomTemplateAdLoadedListener; the
 * descriptor string here must match the token its proxy writes.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stub base for CustomTemplateAdLoadedListener; asInterface gives the local object or a CustomTemplateAdLoadedListenerProxy.
 */
public abstract class CustomTemplateAdLoadedListenerStub extends BinderStub implements CustomTemplateAdLoadedListener {
    protected CustomTemplateAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
    }

    public static CustomTemplateAdLoadedListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
        // A local object that is not a CustomTemplateAdLoadedListener falls through to a proxy,
        // just like a remote binder, so its calls then go through transact.
        return queryLocalInterface instanceof CustomTemplateAdLoadedListener ? (CustomTemplateAdLoadedListener) queryLocalInterface : new CustomTemplateAdLoadedListenerProxy(iBinder);
    }
}
