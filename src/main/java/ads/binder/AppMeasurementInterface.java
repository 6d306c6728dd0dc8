/*
 * Declares a measurement service carried over a binder. It has getters for app and instance
 * identifiers, name, origin and timestamp, and calls that log or emit events, manage listeners,
 * fetch user properties, set default parameters and exchange Bundles. Only the contract is given
 * here, so all behavior comes from its implementers.
 */
package ads.binder;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import java.util.Map;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Measurement interface carried over a binder; IObjectWrapper arguments pass references across the
 * process boundary.
 */
public interface AppMeasurementInterface extends IInterface {
  /**
   * addListener takes the wrapper as its last argument, while bindListener takes it first, so the
   * two calls cannot be swapped by position.
   */
  void addListener(String paramString1, String paramString2, IObjectWrapper paramWrappedObject);

  void bindListener(IObjectWrapper paramWrappedObject, String paramString1, String paramString2);

  void clearData(Bundle parambundle);

  int countSubscribers(String arg1);

  void dispatchBundle(Bundle paramBundle);

  void emitEvent(String packageName, String name, Bundle bundle);

  String getAppId();

  String getAppInstanceId();

  String getGmpAppId();

  String getName();

  String getOrigin();

  long getTimestamp();

  void logEvent(String paramString1, String paramString2, Bundle paramBundle);

  Map fetchUserProperties(String paramString1, String paramString2, boolean paramBoolean);

  void setUserId(String paramString2);

  List queryEntries(String packageName, String name);

  Bundle performAction(Bundle paramBundle);

  void removeTag(String tag);

  void setDefaultParams(Bundle parambundle);
}
