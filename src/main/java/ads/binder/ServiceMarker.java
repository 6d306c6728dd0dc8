/*
 * Empty interface that declares no methods and serves only as a type.
 */
package ads.binder;

public interface ServiceMarker {
}
