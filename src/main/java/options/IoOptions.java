/*
 * Defines the option key for the executor that runs a use case's I/O work.
 */
package options;

import cameraconfig.OptionKey;

import java.util.concurrent.Executor;

/** The executor for a use case's I/O work. */
public final class IoOptions {
    /**
     * Typed key; the string is the id under which the executor is stored in a config.
     */
    public static final OptionKey<Executor> OPTION_IO_EXECUTOR = new OptionKey<>("camerax.core.io.ioExecutor");

    private IoOptions() {
    }
}
