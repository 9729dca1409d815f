/*
 * A callback interface with one method, which receives each camera update.
 */
package app.adapter;

/** Told of camera state changes. */
public interface CameraUpdateListener {
    void onCameraUpdate(CameraUpdate update);
}
