/*
 * Single-method contract mapping an input object to a ListenableFuture of its result;
 * ChainedFuture calls it.
 */
package app.dispatch;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Turns an input into a future of the output.
 */
public interface AsyncFunction {
    ListenableFuture<?> apply(Object input);
}
