/*
 * Holds the shared keys for a use case target's class and name.
 */
package camerainternal;

import cameraconfig.OptionKey;

/** Options naming a use case's target. */
public final class TargetOptions {
    public static final OptionKey<Class<?>> OPTION_TARGET_CLASS = new OptionKey<>("camerax.core.target.class");
    public static final OptionKey<String> OPTION_TARGET_NAME = new OptionKey<>("camerax.core.target.name");

    private TargetOptions() {
    }
}
