/*
 * Creates and links ListenableFutures through CallbackToFutureAdapter completers. nonCancelling
 * and propagate both use transfer. transfer waits on the source with a listener, then copies its
 * value, cancellation or failure cause onto a completer, reading the result through getDone and
 * getUninterruptibly.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Helpers over ListenableFuture: ready futures, non-cancelling views and result propagation. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** A future that is already complete with the value. */
    public static <V> ListenableFuture<V> immediateFuture(V value) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            completer.set(value);
            // Only a debug tag; the value is already set before getFuture returns, since the
            // resolver runs at once.
            return "immediateFuture[" + value + "]";
        });
    }

    /**
     * A view of the future that completes with it but whose cancellation leaves the source
     * running. A done future is returned as it is.
     */
    public static <V> ListenableFuture<V> nonCancelling(ListenableFuture<V> future) {
        if (future.isDone()) {
            return future;
        }
        // Results flow only from the source to the view, so cancelling the view leaves the source
        // alone.
        return CallbackToFutureAdapter.getFuture(completer -> {
            transfer(future, completer);
            return "nonCancellable[" + future + "]";
        });
    }

    /** Completes the completer with the future's value, failure or cancellation once it is done. */
    public static void propagate(ListenableFuture<?> future, CallbackToFutureAdapter.Completer<Object> completer) {
        transfer(future, completer);
    }

    @SuppressWarnings("unchecked")
    private static <V> void transfer(ListenableFuture<?> future, CallbackToFutureAdapter.Completer<V> completer) {
        // Runnable::run does the copy on the thread that completes the source, or at once if the
        // source is already done.
        future.addListener(() -> {
            try {
                completer.set((V) getDone(future));
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                // Unwrapping makes the target fail with the source's own throwable, say an
                // IOException, rather than with an ExecutionException.
                completer.setException(e.getCause() != null ? e.getCause() : e);
            } catch (RuntimeException | Error e) {
                completer.setException(e);
            }
        }, Runnable::run);
    }

    /** The value of the future, waiting for it through interrupts. */
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // The wait is retried, and the interrupt is restored in finally so callers
                    // still see it.
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The value of a done future, waiting through interrupts; throws if it is not done. */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        // Guards against blocking, because this read is meant only for completed futures.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done, " + future);
        }
        return getUninterruptibly(future);
    }
}
