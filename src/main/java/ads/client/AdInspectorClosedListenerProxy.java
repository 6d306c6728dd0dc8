/*
 * Wraps a remote binder as an AdInspectorClosedListener whose calls carry the client listener
 * descriptor as interface token.
 */
package ads.client;

import android.os.IBinder;

import ads.binder.BinderProxy;

/**
 * Proxy for AdInspectorClosedListener on a remote binder.
 */
public final class AdInspectorClosedListenerProxy extends BinderProxy implements AdInspectorClosedListener {
    AdInspectorClosedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }
}
