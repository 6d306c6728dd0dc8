/*
 * Holds process-wide static slots: setReader stores a ValueReader and package code reads it back
 * through getReader. The AtomicReference keeps a stored reader visible to other threads, and
 * getReader returns null until setReader has run.
 */
package ads.binder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AdsConfigHolder {
    private static final AtomicReference<ValueReader> reader = new AtomicReference<>();
    private static final AtomicReference<ConfigHolder> config = new AtomicReference<>();
    static final AtomicBoolean initialized = new AtomicBoolean();

    static ValueReader getReader() {
        return reader.get();
    }

    static ConfigHolder getConfig() {
        android.support.v4.media.session.b_2.a(config.get());
        return null;
    }

    public static void setReader(ValueReader valueReader) {
        reader.set(valueReader);
    }
}
