/*
 * A ReaderAdapter that makes its own platform reader from a size, a format and an image count, and
 * owns a Callbacks object for capture results.
 */
package capture;

import executor.Callbacks;

/** An image reader whose capture callback tells what is attached to it of each completed capture. */
public final class SimpleImageReader extends ReaderAdapter {
    /** Where the capture results for this reader's images are sent. */
    public final Callbacks captureCallback = new Callbacks();

    public SimpleImageReader(int width, int height, int format, int maxImages) {
        super(ReaderFactory.create(width, height, format, maxImages));
    }
}
