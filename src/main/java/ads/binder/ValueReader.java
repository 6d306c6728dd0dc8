/*
 * Typed lookups by string key; each method also takes a default value.
 */
package ads.binder;

public interface ValueReader {
    Double getDouble(String key, double defaultValue);

    String getString(String key, String defaultValue);

    Long getLong(String key, long defaultValue);

    Boolean getBoolean(String key, boolean defaultValue);
}
