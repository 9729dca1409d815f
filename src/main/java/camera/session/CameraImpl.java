/*
 * Holds a camera's executor, a counter that hands out session-update ids and the last applied id;
 * release queues a completion on the executor and returns its future.
 */
package camera.session;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** A camera: its executor, the session-update request ids and the repeating-request flag. */
public final class CameraImpl {
    /** Runs all of the camera's work in order. */
    public final Executor executor;
    /** Whether the session's repeating request is running. */
    public volatile Boolean repeatingRequestAvailable = Boolean.FALSE;
    /** The request id of the last session update applied. */
    public volatile int appliedRequestId;
    private int requestId;

    public CameraImpl(Executor executor) {
        this.executor = executor;
    }

    /** A new id for a session update; ids grow by one. */
    public synchronized int nextRequestId() {
        // The increment runs under the lock, so the first call returns 1 and concurrent callers
        // never get the same id.
        return ++requestId;
    }

    /** Releases the camera on its executor; the future completes when that has run. */
    public ListenableFuture<Object> release() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            // The future completes only after tasks already queued on the executor have run.
            executor.execute(() -> completer.set(null));
            return "Release[" + this + "]";
        });
    }
}
