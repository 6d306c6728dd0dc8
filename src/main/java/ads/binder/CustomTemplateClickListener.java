/*
 * Receives a native custom template ad and a string from CustomClickListenerStub.
 */
package ads.binder;

import android.os.IInterface;

public interface CustomTemplateClickListener extends IInterface {
    void onCustomClick(NativeCustomTemplateAd nativeCustomTemplateAd, String str);
}
