/*
 * A callback interface that receives each preview surface request from the camera.
 */
package app.adapter;

/** Provides the surface a preview is drawn on when the camera asks for one. */
public interface SurfaceProvider {
    void onSurfaceRequested(PreviewSurfaceRequest request);
}
