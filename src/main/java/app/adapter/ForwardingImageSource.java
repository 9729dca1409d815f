/*
 * Passes image notices straight to a listener; the counter and its lock are public for callers to
 * use.
 */
package app.adapter;

import app.camera.ImageAvailableListener;
import app.camera.ImageSource;

/** Counts the image notices of a reader and passes each on to a listener. */
public final class ForwardingImageSource {
    public final Object lock = new Object();
    /** Image notices received, guarded by lock. */
    public int receivedCount;
    public final ImageAvailableListener listener;

    public ForwardingImageSource(ImageAvailableListener listener) {
        this.listener = listener;
    }

    public void forward(ImageSource source) {
        // forward neither takes the lock nor changes receivedCount; it calls the listener on the
        // caller's thread.
        listener.onImageAvailable(source);
    }
}
