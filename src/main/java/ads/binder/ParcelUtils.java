package ads.binder;

/**
 * Holds no members.
 */
public final class ProxyUtils {
}
