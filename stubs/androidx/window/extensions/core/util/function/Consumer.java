// Stands in for the device-supplied window extensions' consumer interface.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T value);
}
