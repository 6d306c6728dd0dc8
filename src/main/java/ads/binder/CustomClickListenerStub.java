/*
 * Receives the custom-click transaction, code 1, rebuilding the clicked ad from a binder and
 * passing it with a string to onCustomClick. asInterface wraps a binder as a
 * CustomTemplateClickListener, using the local object when one exists in this process and a proxy
 * otherwise.
 */
package ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class CustomClickListenerStub extends BinderStub implements CustomTemplateClickListener {
    public static CustomTemplateClickListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
        return queryLocalInterface instanceof CustomTemplateClickListener ? (CustomTemplateClickListener) queryLocalInterface : new CustomTemplateClickListenerProxy(iBinder);
    }

    public CustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = data.readStrongBinder();
        NativeCustomTemplateAd nativeCustomTemplateAd = null;
        // A null binder leaves the ad null. A local NativeCustomTemplateAd is used directly; any
        // other binder is wrapped in a NativeCustomTemplateAdProxy.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            nativeCustomTemplateAd = queryLocalInterface instanceof NativeCustomTemplateAd ? (NativeCustomTemplateAd) queryLocalInterface : new NativeCustomTemplateAdProxy(readStrongBinder);
        }
        String readString = data.readString();
        // Extra bytes after the string throw before onCustomClick runs.
        ParcelUtils.enforceNoDataAvail(data);
        onCustomClick(nativeCustomTemplateAd, readString);
        reply.writeNoException();
        return true;
    }
}
