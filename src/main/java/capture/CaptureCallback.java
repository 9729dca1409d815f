/*
 * One callback for the final result of a completed capture.
 */
package capture;

import android.hardware.camera2.TotalCaptureResult;

/** Told when a capture has completed. */
public interface CaptureCallback {
    void onCaptureCompleted(TotalCaptureResult result);
}
