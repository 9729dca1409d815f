/*
 * Adapts a platform ImageReader to the ImageSource interface, passing each call straight through.
 */
package capture;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import app.camera.ImageAvailableListener;
import app.camera.ImageSource;

import java.util.concurrent.Executor;

/** An ImageSource over a platform ImageReader. */
public class ReaderAdapter implements ImageSource {
    public final ImageReader reader;

    public ReaderAdapter(ImageReader reader) {
        this.reader = reader;
    }

    @Override
    public Image acquireLatestImage() {
        return reader.acquireLatestImage();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    /** The reader's callback arrives on the main looper and is handed to the executor. */
    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        // The listener gets this adapter, not the platform reader, and runs on the given executor
        // after a hop from the main thread; each new call replaces the previous listener.
        reader.setOnImageAvailableListener(
                r -> executor.execute(() -> listener.onImageAvailable(this)), new Handler(Looper.getMainLooper()));
    }

    @Override
    public void close() {
        // Closing the reader releases its images and its surface.
        reader.close();
    }
}
