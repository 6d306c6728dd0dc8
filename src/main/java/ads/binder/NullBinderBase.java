/*
 * Proxy base built with no binder and no interface descriptor.
 */
package ads.binder;

public abstract class NullBinderBase extends BinderProxy {
    protected NullBinderBase() {
        super(null, null);
    }
}
