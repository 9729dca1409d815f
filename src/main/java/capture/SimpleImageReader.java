package capture;

import android.hardware.camera2.TotalCaptureResult;

/** An image reader that also keeps the last capture result, to pair images with their metadata. */
public final class SimpleImageReader extends ReaderAdapter {
    public volatile TotalCaptureResult lastResult;
    /** Records each completed capture's result. */
    public final CaptureCallback captureCallback = result -> lastResult = result;

    public SimpleImageReader(int width, int height, int format, int maxImages) {
        super(ReaderFactory.create(width, height, format, maxImages));
    }
}
