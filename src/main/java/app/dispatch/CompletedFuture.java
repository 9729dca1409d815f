/*
 * Holds shared futures that are already finished; EMPTY completes with null and is made once
 * through FutureUtils.immediateFuture.
 */
package app.dispatch;

import com.google.common.util.concurrent.ListenableFuture;

/** Futures that are complete from the start. */
public final class CompletedFuture {
    /** Complete with null. */
    public static final ListenableFuture<Object> EMPTY = FutureUtils.immediateFuture(null);

    private CompletedFuture() {
    }
}
