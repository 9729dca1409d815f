/*
 * A reader callback that puts each newest image on the stage's queue while a request is pending
 * and closes it otherwise.
 */
package capture;

import android.media.Image;

import app.camera.ImageAvailableListener;
import app.camera.ImageSource;

import logging.Logger;

/**
 * Takes the newest image of a reader for the capture node's request. With no request the image
 * is closed at once.
 */
public final class AvailableListener implements ImageAvailableListener {
    public final CaptureStage stage;
    public final int kind;

    public AvailableListener(CaptureStage stage, int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void onImageAvailable(ImageSource source) {
        try {
            // acquireLatestImage drops older queued images and returns null when none is ready.
            Image image = source.acquireLatestImage();
            if (image == null) {
                return;
            }
            if (stage.currentRequest == null) {
                Logger.warn("CaptureNode", "Discarding image without a request: " + image);
                // Closing frees the reader's buffer, so unclaimed images do not count against its
                // image limit.
                image.close();
            } else {
                stage.images.add(image);
            }
        } catch (IllegalStateException e) {
            // The reader throws this when too many images are held; it is logged and not rethrown.
            Logger.error("CaptureNode", "Failed to acquire latest image", e);
        }
    }
}
