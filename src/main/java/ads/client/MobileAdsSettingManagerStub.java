/*
 * Unpacks incoming Binder transactions for the app-wide settings manager and calls the matching
 * abstract method that a subclass implements. Setter codes read their arguments in a fixed order,
 * run ParcelUtils.enforceNoDataAvail, invoke the method and write a no-exception reply. Getter
 * codes write the no-exception header first and the value after it. Codes outside 1 to 18 return
 * false as unhandled.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import ads.binder.AdapterCreator;
import ads.binder.AdapterCreatorStub;
import ads.binder.BinderStub;
import ads.binder.InitializationCallback;
import ads.binder.InitializationCallbackStub;
import ads.binder.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class MobileAdsSettingManagerStub extends BinderStub implements MobileAdsSettingManager {

    public MobileAdsSettingManagerStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    protected final boolean dispatchTransaction(int code, final Parcel reader, final Parcel writer, int flags) throws RemoteException {
        switch (code) {
            // Codes 1 and 15 read no arguments, so they skip the leftover-data check.
            case 1: {
                initializeSdk();
                writer.writeNoException();
                break;
            }
            case 2: {
                final float volume = reader.readFloat();
                ParcelUtils.enforceNoDataAvail(reader);
                setAppVolume(volume);
                writer.writeNoException();
                break;
            }
            case 3: {
                final String pluginName = reader.readString();
                ParcelUtils.enforceNoDataAvail(reader);
                setPluginName(pluginName);
                writer.writeNoException();
                break;
            }
            case 4: {
                // Booleans go through ParcelUtils.readBoolean rather than a raw Parcel read, and
                // code 17 does the same.
                final boolean muted = ParcelUtils.readBoolean(reader);
                ParcelUtils.enforceNoDataAvail(reader);
                setAppMuted(muted);
                writer.writeNoException();
                break;
            }
            case 5: {
                // Code 5 reads the wrapper binder before the string, while code 6 reads the string
                // first; the caller must match each order.
                final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reader.readStrongBinder());
                final String s = reader.readString();
                ParcelUtils.enforceNoDataAvail(reader);
                openDebugMenu(wrapper, s);
                writer.writeNoException();
                break;
            }
            case 6: {
                final String pluginInfo = reader.readString();
                final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setPluginInfo(pluginInfo, wrapper);
                writer.writeNoException();
                break;
            }
            case 7: {
                // Getter replies put the value after the no-exception header, which is where the
                // caller reads it.
                final float volume = getAppVolume();
                writer.writeNoException();
                writer.writeFloat(volume);
                break;
            }
            case 8: {
                // The boolean goes back as an int: 1 when muted, 0 otherwise.
                final int muted = isAppMuted() ? 1 : 0;
                writer.writeNoException();
                final int marker = ParcelUtils.MARKER;
                writer.writeInt(muted);
                break;
            }
            case 9: {
                final String version = getVersionString();
                writer.writeNoException();
                writer.writeString(version);
                break;
            }
            case 10: {
                final String appIdentifier = reader.readString();
                ParcelUtils.enforceNoDataAvail(reader);
                setAppIdentifier(appIdentifier);
                writer.writeNoException();
                break;
            }
            case 11: {
                final AdapterCreator creator = AdapterCreatorStub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setRequestConfiguration(creator);
                writer.writeNoException();
                break;
            }
            case 12: {
                final InitializationCallback callback = InitializationCallbackStub.asInterface(reader.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(reader);
                setInitializationListener(callback);
                writer.writeNoException();
                break;
            }
            case 13: {
                final List testDeviceIds = getTestDeviceIds();
                writer.writeNoException();
                // writeTypedList writes the size and then each element, or -1 for a null list.
                writer.writeTypedList(testDeviceIds);
                break;
            }
            case 14: {
                // The cast assumes that AppSettings.CREATOR builds an AppSettings.
                final AppSettings appSettings = (AppSettings) ParcelUtils.readParcelable(reader, AppSettings.CREATOR);
                ParcelUtils.enforceNoDataAvail(reader);
                setAppSettings(appSettings);
                writer.writeNoException();
                break;
            }
            case 15: {
                initialize();
                writer.writeNoException();
                break;
            }

            case 16: {
                final IBinder strongBinder = reader.readStrongBinder();
                final AdInspectorClosedListener listener;
                // A null binder gives a null listener. A same-process binder yields the real
                // listener; otherwise AdInspectorClosedListenerProxy forwards calls.
                if (strongBinder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (localInterface instanceof AdInspectorClosedListener) {
                        listener = (AdInspectorClosedListener) localInterface;
                    } else {
                        listener = new AdInspectorClosedListenerProxy(strongBinder);
                    }
                }
                ParcelUtils.enforceNoDataAvail(reader);
                setInspectorListener(listener);
                writer.writeNoException();
                break;
            }
            case 17: {
                final boolean debugMode = ParcelUtils.readBoolean(reader);
                ParcelUtils.enforceNoDataAvail(reader);
                setDebugMode(debugMode);
                writer.writeNoException();
                break;
            }
            case 18: {
                final String packageName = reader.readString();
                ParcelUtils.enforceNoDataAvail(reader);
                setPackageName(packageName);
                writer.writeNoException();
                break;
            }
            default: {
                // Any other code, such as 0 or anything above 18, is reported as not handled.
                return false;
            }
        }
        return true;
    }
}
