package d3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import w2.k_2;

/**
 * Stand-in for the ad SDK's interstitial ad (not served by any registry). It does no networking:
 * a load hands a new ad to the callback on the main thread, and showing it closes it at once,
 * which tells the full-screen callback that it was dismissed.
 */
public class a_2 {

    private k_2 fullScreenCallback;

    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(k_2 callback) {
        fullScreenCallback = callback;
    }

    public void d(Activity activity) {
        if (fullScreenCallback != null)
            fullScreenCallback.b();
    }
}
