package ads.client;

import android.os.IInterface;

/**
 * Listener told when the ad inspector closes.
 */
public interface AdInspectorClosedListener extends IInterface {
}
