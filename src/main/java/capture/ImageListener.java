/*
 * A capture callback that stores each completed result on the stage.
 */
package capture;

import android.hardware.camera2.TotalCaptureResult;

/** Keeps each completed capture's result on the capture node. */
public final class ImageListener implements CaptureCallback {
    public final CaptureStage stage;
    public final int kind;

    public ImageListener(CaptureStage stage, int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void onCaptureCompleted(TotalCaptureResult result) {
        // A plain overwrite, so an earlier result that has not been read yet is lost.
        stage.lastResult = result;
    }
}
