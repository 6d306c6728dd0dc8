/*
 * Marker binder interface with no methods beyond those of IInterface.
 */
package ads.binder;

import android.os.IInterface;

public interface AdapterInitCallback extends IInterface {
}
