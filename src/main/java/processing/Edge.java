/*
 * Connects pipeline nodes by passing each sent value to a single listener.
 */
package processing;

import java.util.function.Consumer;

/** A link between pipeline nodes: values sent on it go to its listener. */
public final class Edge {
    public Consumer<Object> listener;

    public void accept(Object value) {
        // listener must be set first; a null listener throws NullPointerException.
        listener.accept(value);
    }
}
