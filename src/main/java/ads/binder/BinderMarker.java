/*
 * Binder interface that adds no methods to IInterface and serves as a type.
 */
package ads.binder;

import android.os.IInterface;

public interface BinderMarker extends IInterface {
}
