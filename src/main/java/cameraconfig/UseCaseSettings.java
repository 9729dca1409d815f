/*
 * Wraps an option set and forwards every lookup to it, so settings over a MutableOptions see
 * changes made to it later.
 */
package cameraconfig;

/** A use case's config: reads its options from the given set. */
public class UseCaseSettings implements Options {
    /** Which kind of capture the use case does. */
    public static final OptionKey<CaptureType> OPTION_CAPTURE_TYPE = new OptionKey<>("camerax.core.useCase.captureType");

    private final Options options;

    public UseCaseSettings(Options options) {
        this.options = options;
    }

    @Override
    public <T> T retrieveOption(OptionKey<T> key, T defaultValue) {
        return options.retrieveOption(key, defaultValue);
    }
}
