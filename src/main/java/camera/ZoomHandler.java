/*
 * A zoom contract: setZoomRatio turns a ratio into a crop of the active array, addRequestOption
 * puts that crop on each request, and resetZoom undoes it.
 */
package camera;

import android.graphics.Rect;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.adapter.CaptureOptionsBuilder;

/** Zoom by crop region: the requested ratio becomes a crop of the sensor's active array. */
public interface ZoomHandler {
    /** Adds the current crop region to a capture request's options. */
    void addRequestOption(CaptureOptionsBuilder builder);

    /** Sets the ratio; the completer completes once a capture result carries the new crop. */
    void setZoomRatio(float ratio, Completer<Object> completer);

    float getMaxZoom();

    float getMinZoom();

    /**
     * The crop now in effect, in the active array's coordinates.
     */
    Rect getCropSensorRegion();

    /** Drops the crop and fails a zoom still waiting for its result. */
    void resetZoom();
}
