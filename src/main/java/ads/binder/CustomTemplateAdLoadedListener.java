package ads.binder;

import android.os.IInterface;

/**
 * Listener for loaded custom-template ads.
 */
public interface CustomTemplateAdLoadedListener extends IInterface {
}
