/*
 * Holds the two keys under which a capture config records its output formats; lookups must use
 * these shared instances, since keys match by identity.
 */
package camera;

import cameraconfig.OptionKey;

/** Options choosing the capture output formats. */
public final class FormatOptions {
    /** Non-zero: capture RAW (32) and JPEG (256) together. */
    public static final OptionKey<Integer> OPTION_DUAL_OUTPUT = new OptionKey<>("camerax.core.imageCapture.outputFormat");
    /** The requested image format: 4101 (JPEG_R), 32 (RAW) or else JPEG. */
    public static final OptionKey<Integer> OPTION_IMAGE_FORMAT = new OptionKey<>("camerax.core.imageCapture.imageFormat");

    private FormatOptions() {
    }
}
