/*
 * Generic supplier interface whose get makes a fresh instance per call.
 */
package di;

/**
 * Builds a new T each time get is called.
 */
public interface Factory<T> {
    T get();
}
