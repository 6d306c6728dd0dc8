/*
 * Handle returned from AdLoaderBuilder.build; it takes load and failure calls and reports unit id,
 * loading state and response id.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdLoaderCallback extends IInterface {
    void onAdLoaded(AdMetadata metadata) throws RemoteException;

    String getAdUnitId();

    boolean isLoading();

    void onAdFailed(AdMetadata metadata, int n);

    String getResponseId();
}
