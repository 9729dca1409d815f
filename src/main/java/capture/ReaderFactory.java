/*
 * Creates platform image readers; ImageReader.newInstance rejects a non-positive size or image
 * count with IllegalArgumentException.
 */
package capture;

import android.media.ImageReader;

/** Makes platform image readers. */
public final class ReaderFactory {
    private ReaderFactory() {
    }

    public static ImageReader create(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
