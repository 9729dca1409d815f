/*
 * Stateless counterpart of DefaultSelector; its private constructor leaves INSTANCE as the sole
 * instance.
 */
package selection;

/**
 * The selection settings used when no context is given.
 */
public final class FallbackSelector {
    public static final FallbackSelector INSTANCE = new FallbackSelector();

    private FallbackSelector() {
    }
}
