/*
 * Describes a native ad image that subclasses supply, giving the drawable as an IObjectWrapper
 * alongside its URI, scale and dimensions.
 */
package ads.binder;

import android.net.Uri;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * An image of a native ad.
 */
public abstract class NativeAdImage {
    public abstract IObjectWrapper getDrawable();

    public abstract Uri getUri();

    public abstract double getScale();

    public abstract int getWidth();

    public abstract int getHeight();
}
