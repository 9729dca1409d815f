/*
 * Single-method interface; implementers get each CameraUpdate as it arrives.
 */
package app.plugin;

import app.adapter.CameraUpdate;

/** The plug-in side that handles camera state changes. */
public interface CameraUpdateHandler {
    void onCameraUpdate(CameraUpdate update);
}
