/*
 * Binder-side callback that receives one AdResponseInfo result.
 */
package ads.binder;

import android.os.IInterface;
import android.os.RemoteException;

import ads.client.AdResponseInfo;

public abstract interface ResultCallback extends IInterface {
  public abstract void notifyResult(AdResponseInfo result) throws RemoteException;
}
