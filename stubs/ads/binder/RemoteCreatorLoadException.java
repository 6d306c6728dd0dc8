// Stand-in for the ad SDK's failure to load a creator implementation (not rebuilt).
package ads.binder;

public final class RemoteCreatorLoadException extends Exception {
    public RemoteCreatorLoadException(Throwable cause) {
        super(cause);
    }
}
