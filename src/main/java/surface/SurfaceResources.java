/*
 * A FutureCallback that, on success, releases the surface and then its texture, ignoring the
 * result value. A failure is treated as impossible and rethrown as IllegalStateException.
 */
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.dispatch.FutureCallback;

/** Releases a surface and its texture once the surface's termination future completes. */
public final class SurfaceResources implements FutureCallback {
    public final Surface surface;
    public final SurfaceTexture texture;

    public SurfaceResources(Surface surface, SurfaceTexture texture) {
        this.surface = surface;
        this.texture = texture;
    }

    @Override
    public void onSuccess(Object result) {
        surface.release();
        texture.release();
    }

    /** A termination future only ever completes normally. */
    @Override
    public void onFailure(Throwable t) {
        // Throwing reports the failure to whatever runs the callback, with the original cause
        // attached; the surface and texture are not released on this path.
        throw new IllegalStateException("Future should never fail. Did it get completed by GC?", t);
    }
}
