package ads.binder;

import android.os.IInterface;

/**
 * Remote custom-template native ad.
 */
public interface NativeCustomTemplateAd extends IInterface {
}
