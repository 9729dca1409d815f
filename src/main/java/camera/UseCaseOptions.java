/*
 * Holds the shared key under which a use case config stores its unpacker.
 */
package camera;

import cameraconfig.OptionKey;

import config.OptionUnpacker;

/** Options every use case config may carry. */
public final class UseCaseOptions {
    /** Copies a use case's options into a capture request builder. */
    public static final OptionKey<OptionUnpacker> OPTION_UNPACKER = new OptionKey<>("camerax.core.useCase.captureConfigUnpacker");

    private UseCaseOptions() {
    }
}
