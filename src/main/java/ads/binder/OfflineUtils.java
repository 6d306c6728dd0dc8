package ads.binder;

import android.os.IInterface;

/**
 * Remote offline utilities made by the offline utils creator.
 */
public interface OfflineUtils extends IInterface {
}
