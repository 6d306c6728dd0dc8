package ads.client;

import android.os.IInterface;

/**
 * Remote ad listener set on the ad loader builder.
 */
public interface AdListener extends IInterface {
}
