/*
 * A request moves through three steps. The constructor creates the surface future and keeps its
 * completer. provideSurface completes that future once and remembers the provider's executor and
 * listener. release then reports back through them. The lock on this guards those fields so that
 * only the first provider wins; invalidation is tracked separately in a volatile flag.
 */
package app.adapter;

import android.util.Size;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * The camera's request for a preview surface of a resolution. The surface is provided once; its
 * result code goes to the provider's listener when the camera is done with it.
 */
public final class PreviewSurfaceRequest {
    /** The camera has used the surface and let it go. */
    public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
    /** A surface had already been provided; the new one was not used. */
    public static final int RESULT_SURFACE_ALREADY_PROVIDED = 3;

    public final Size resolution;
    /** Completes with the provided surface. */
    public final ListenableFuture<Surface> surfaceFuture;
    private CallbackToFutureAdapter.Completer<Surface> surfaceCompleter;
    private Executor resultExecutor;
    private Consumer<Integer> resultListener;
    private volatile boolean invalidated;

    public PreviewSurfaceRequest(Size resolution) {
        this.resolution = resolution;
        this.surfaceFuture = CallbackToFutureAdapter.getFuture(completer -> {
            // The adapter runs this callback before getFuture returns, so the completer is set by
            // the time the constructor finishes.
            surfaceCompleter = completer;
            // The returned string only labels the future in its toString output.
            return "SurfaceRequest-surface(size: " + resolution + ")";
        });
    }

    /** Gives the camera the surface; a second surface is refused through its own listener. */
    public void provideSurface(Surface surface, Executor executor, Consumer<Integer> listener) {
        synchronized (this) {
            // A null listener means no surface has been accepted yet; storing the first provider's
            // listener marks the request as taken.
            if (resultListener == null) {
                resultExecutor = executor;
                resultListener = listener;
                surfaceCompleter.set(surface);
                return;
            }
        }
        // Runs outside the lock, on the refused caller's own executor; the refused surface never
        // reaches the camera.
        executor.execute(() -> listener.accept(RESULT_SURFACE_ALREADY_PROVIDED));
    }

    /** The camera is done with the surface: its provider is told on its executor. */
    public void release() {
        Executor executor;
        Consumer<Integer> listener;
        synchronized (this) {
            // Both fields are copied under the lock so they match each other, and the listener is
            // then called without holding the lock.
            executor = resultExecutor;
            listener = resultListener;
        }
        // If no surface was ever provided there is no listener, so release does nothing.
        if (listener != null) {
            executor.execute(() -> listener.accept(RESULT_SURFACE_USED_SUCCESSFULLY));
        }
    }

    /** Marks the request stale so the camera asks for a new surface; false if already so. */
    public boolean invalidate() {
        // Returns true only on the first call; successive calls give true, then false, then false.
        boolean was = invalidated;
        invalidated = true;
        return !was;
    }
}
