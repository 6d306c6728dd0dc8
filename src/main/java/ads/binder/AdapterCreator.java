package ads.binder;

import android.os.IInterface;

/**
 * Remote creator of mediation adapters, passed along with ad requests.
 */
public interface AdapterCreator extends IInterface {
}
