/*
 * Declares the app-wide ads settings operations that MobileAdsSettingManagerStub receives.
 * initializeSdk and initialize are separate calls, on codes 1 and 15.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import ads.binder.AdapterCreator;
import ads.binder.InitializationCallback;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MobileAdsSettingManager extends IInterface {
    void initializeSdk() throws RemoteException;

    void setAppVolume(float f);

    void setPluginName(String s);

    void setAppMuted(boolean b);

    void setInspectorListener(AdInspectorClosedListener listener);

    void openDebugMenu(IObjectWrapper wrapper, String s);

    void setPluginInfo(String s, IObjectWrapper wrapper) throws RemoteException;

    float getAppVolume();

    /**
     * The stub sends the result back as an int: 1 when muted, 0 otherwise.
     */
    boolean isAppMuted();

    String getVersionString();

    void setAppIdentifier(String s);

    void initialize();

    void setInitializationListener(InitializationCallback callback) throws RemoteException;

    /**
     * The stub writes the returned list with Parcel.writeTypedList, so every element must be
     * Parcelable.
     */
    List getTestDeviceIds() throws RemoteException;

    void setAppSettings(AppSettings settings) throws RemoteException;

    void setRequestConfiguration(AdapterCreator creator) throws RemoteException;

    void setDebugMode(boolean b);

    void setPackageName(String s) throws RemoteException;
}
