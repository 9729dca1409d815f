/*
 * Adapts the Flutter TextureRegistry surface producer callback to one PreviewSurfaceRequest, held
 * for the callback's whole life.
 */
package app.plugin;

import app.adapter.PreviewSurfaceRequest;

import io.flutter.view.TextureRegistry;

/** Ties a surface producer's lifetime to a preview surface request. */
public final class SurfaceProducerCallback implements TextureRegistry.SurfaceProducer.Callback {
    /**
     * The request invalidated on cleanup, fixed at construction.
     */
    public final PreviewSurfaceRequest request;

    public SurfaceProducerCallback(PreviewSurfaceRequest request) {
        this.request = request;
    }

    /** The surface goes away: the request becomes stale so the camera asks for a new one. */
    @Override
    public void onSurfaceCleanup() {
        request.invalidate();
    }
}
