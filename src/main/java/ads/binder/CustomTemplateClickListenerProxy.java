/*
 * Sends click events for custom-template ads to a remote listener as one-way calls.
 */
package ads.binder;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Proxy for CustomTemplateClickListener; it sends the ad binder then the string under code 1.
 */
public final class CustomTemplateClickListenerProxy extends BinderProxy implements CustomTemplateClickListener {
    CustomTemplateClickListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    @Override
    public final void onCustomClick(NativeCustomTemplateAd nativeCustomTemplateAd, String str) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, nativeCustomTemplateAd);
        obtainParcel.writeString(str);
        // Code 1 goes out one-way, so the call returns without waiting for the listener and a
        // RemoteException surfaces as a RuntimeException.
        transact(1, obtainParcel);
    }
}
