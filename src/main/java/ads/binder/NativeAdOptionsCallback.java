package ads.binder;

import android.os.IInterface;

/**
 * Callback set on the ad loader builder under code 14.
 */
public interface NativeAdOptionsCallback extends IInterface {
}
