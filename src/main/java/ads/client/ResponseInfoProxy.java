package ads.client;

import android.os.IBinder;

import ads.binder.BinderProxy;

/**
 * Proxy for ResponseInfo on a remote binder.
 */
public final class ResponseInfoProxy extends BinderProxy implements ResponseInfo {
    /**
     * Must equal the stub's descriptor exactly, or enforceInterface rejects every call.
     */
    ResponseInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }
}
