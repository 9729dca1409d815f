/*
 * Base for camera surfaces: the constructor makes a termination future and keeps its completer,
 * which close completes once.
 */
package capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/** A surface handed to the camera; its termination future completes when it is closed. */
public abstract class Output {
    public final ListenableFuture<Object> terminationFuture;
    /** The class of the use case the surface belongs to, if set. */
    public Class<?> containerClass;
    private CallbackToFutureAdapter.Completer<Object> terminationCompleter;
    private boolean closed;

    protected Output() {
        // getFuture runs the lambda at once, so the completer is set before the constructor
        // returns; the string only labels the future.
        terminationFuture = CallbackToFutureAdapter.getFuture(completer -> {
            terminationCompleter = completer;
            return "DeferrableSurface-termination(" + this + ")";
        });
    }

    /** Closes the surface and completes the termination future; later calls do nothing. */
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        // Completion runs outside the lock, so listeners run directly by set do not run while the
        // monitor is held.
        terminationCompleter.set(null);
    }
}
