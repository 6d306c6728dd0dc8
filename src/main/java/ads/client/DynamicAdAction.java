package ads.client;

import android.os.RemoteException;

/**
 * Makes an object through the remote creator when there is one, else through the local path,
 * else returns what prepare() gives.
 */
abstract class DynamicAdAction {
    protected abstract Object prepare();

    public abstract Object createRemote(RemoteAdsCreator remoteAdsCreator) throws RemoteException;

    public abstract Object createLocal();

    /**
     * Tries remote, then local, then prepare(); a RemoteException counts as no result, other
     * exceptions propagate.
     */
    final Object perform(RemoteAdsCreator remoteAdsCreator) {
        Object result = null;
        // A null creator goes straight to the local path.
        if (remoteAdsCreator != null) {
            try {
                result = createRemote(remoteAdsCreator);
            } catch (RemoteException e) {
                result = null;
            }
        }
        if (result == null) {
            result = createLocal();
        }
        return result != null ? result : prepare();
    }
}
