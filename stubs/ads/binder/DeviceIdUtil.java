// Stand-in for the ad SDK's device id helper (not rebuilt): the device's ANDROID_ID setting.
package ads.binder;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
