/*
 * Stateless holder with a private constructor, so INSTANCE is the only instance.
 */
package selection;

/**
 * The selection settings used when a context is at hand.
 */
public final class DefaultSelector {
    public static final DefaultSelector INSTANCE = new DefaultSelector();

    private DefaultSelector() {
    }
}
