/*
 * Minimal source of a single untyped value, fetched through getValue.
 */
package ads.binder;

public abstract interface ValueSupplier {
    Object getValue();
}
