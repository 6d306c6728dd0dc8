package ads.binder;

import android.os.IInterface;

/**
 * Remote object a mediation adapter hands back; the stub writes it as a binder.
 */
public interface VideoController extends IInterface {
}
