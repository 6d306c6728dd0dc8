package ads.binder;

import android.os.IInterface;

/**
 * Publisher settings handed to the ad loader builder.
 */
public interface PublisherSettings extends IInterface {
}
