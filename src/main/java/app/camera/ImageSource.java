/*
 * Abstracts a camera image reader: the camera writes into its surface, a registered listener runs
 * on the given executor as images arrive, and close ends the reader.
 */
package app.camera;

import android.media.Image;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A reader of camera images. */
public interface ImageSource {
    /** The newest image, older ones dropped; null when none. */
    Image acquireLatestImage();

    /** The surface the camera writes to. */
    Surface getSurface();

    void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);

    void close();
}
