/*
 * Adds no behaviour: every option read passes through UseCaseSettings to the wrapped options.
 */
package camera.session;

import cameraconfig.Options;
import cameraconfig.UseCaseSettings;

/** The use-case config of the metering repeating session. */
public final class SessionParameters extends UseCaseSettings {
    public SessionParameters(Options options) {
        super(options);
    }
}
