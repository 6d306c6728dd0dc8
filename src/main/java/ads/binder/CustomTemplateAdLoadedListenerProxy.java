/*
 * Wraps a remote binder so calls made as a CustomTemplateAdLoadedListener carry that listener's
 * descriptor as their interface token.
 */
package ads.binder;

import android.os.IBinder;

/**
 * Proxy for CustomTemplateAdLoadedListener on a remote binder.
 */
public final class CustomTemplateAdLoadedListenerProxy extends BinderProxy implements CustomTemplateAdLoadedListener {
    CustomTemplateAdLoadedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
    }
}
