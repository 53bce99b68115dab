package app.copy;

/**
 * Marker interface for types that can be cloned; it extends the Cloneable interface.
 */
public interface Copyable<T> extends Cloneable {

}
