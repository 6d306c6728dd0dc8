package ads.binder;

import android.os.IInterface;

/**
 * Listener set on the ad loader builder under code 10.
 */
public interface OnCustomClickListener extends IInterface {
}
