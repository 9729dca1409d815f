/*
 * An Output wrapping a platform Surface that already exists.
 */
package capture;

import android.util.Size;
import android.view.Surface;

/** A surface that exists from the start, with its size and format when known. */
public final class SurfaceSpec extends Output {
    public final Surface surface;
    public final Size size;
    public final int format;

    public SurfaceSpec(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }

    /** Size unknown, format 0 (unknown). */
    public SurfaceSpec(Surface surface) {
        // With this constructor size is null, so code that reads size must check for null first.
        this(surface, null, 0);
    }
}
