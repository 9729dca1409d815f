/*
 * Serves as a consumer of an integer result code that releases the surface it was built with; the
 * kind is only stored.
 */
package app.surface;

import android.view.Surface;

import java.util.function.Consumer;

/** Releases a provided preview surface once the camera reports its result. */
public final class SurfaceCallback implements Consumer<Integer> {
    public final Surface surface;
    public final int kind;

    public SurfaceCallback(Surface surface, int kind) {
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void accept(Integer resultCode) {
        // The result code is not inspected, so every outcome, success or failure, releases the
        // surface.
        surface.release();
    }
}
