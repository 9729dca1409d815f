/*
 * A typed view over use-case options for still capture. It declares three option keys identified
 * by fixed string ids and offers a getter that reads the input format, falling back to JPEG.
 */
package camera;

import android.graphics.ImageFormat;

import cameraconfig.OptionKey;
import cameraconfig.Options;
import cameraconfig.UseCaseSettings;

/** The still-capture use case's config. */
public final class CaptureConfig extends UseCaseSettings {
    /** The image format the capture buffers use. */
    public static final OptionKey<Integer> OPTION_BUFFER_FORMAT = new OptionKey<>("camerax.core.imageCapture.bufferFormat");
    /** A custom image-reader provider. */
    public static final OptionKey<Object> OPTION_EXTRA = new OptionKey<>("camerax.core.imageCapture.imageReaderProxyProvider");
    /** The format the camera delivers to the capture pipeline. */
    public static final OptionKey<Integer> OPTION_INPUT_FORMAT = new OptionKey<>("camerax.core.imageInput.inputFormat");

    public CaptureConfig(Options options) {
        // The options are handed to UseCaseSettings, which holds them; this class adds no storage
        // of its own.
        super(options);
    }

    /** The input format; JPEG (256) when none is set. */
    public int getInputFormat() {
        // The default applies only when no input format is set, so an explicitly stored value is
        // returned unchanged.
        return retrieveOption(OPTION_INPUT_FORMAT, ImageFormat.JPEG);
    }
}
