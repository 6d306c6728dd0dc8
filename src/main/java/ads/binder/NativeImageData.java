/*
 * Immutable holder of an image's drawable, URI, scale, width and height, returned through the
 * NativeAdImage getters.
 */
package ads.binder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeImageData extends NativeAdImage {
    private final Drawable drawable;
    private final int height;
    private final double scale;
    private final Uri uri;
    private final int width;

    public NativeImageData(Drawable drawable, Uri uri, double scale, int width, int height) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final IObjectWrapper getDrawable() {
        // Each call wraps the stored drawable in an IObjectWrapper so it can be passed across a
        // binder; the field itself stays unwrapped.
        return ObjectWrapper.wrap(this.drawable);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
