// Stand-in for the ad SDK's loader of creator implementations from the ads module (not rebuilt):
// it loads the named class directly, makes one with its no-arg constructor and hands its binder to asInterface.
package ads.binder;

import android.content.Context;
import android.os.IBinder;

import java.util.function.Function;

public final class RemoteCreatorLoader {
    private RemoteCreatorLoader() {
    }

    public static <T> T load(Context context, String className, Function<IBinder, T> asInterface) throws RemoteCreatorLoadException {
        try {
            return asInterface.apply((IBinder) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RemoteCreatorLoadException(e);
        }
    }
}
