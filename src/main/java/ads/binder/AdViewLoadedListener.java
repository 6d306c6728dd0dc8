package ads.binder;

import android.os.IInterface;

/**
 * Listener for a loaded ad view, set with its size.
 */
public interface AdViewLoadedListener extends IInterface {
}
