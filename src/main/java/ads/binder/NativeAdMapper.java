package ads.binder;

import android.os.IInterface;

/**
 * Remote mapper of a mediated native ad.
 */
public interface NativeAdMapper extends IInterface {
}
