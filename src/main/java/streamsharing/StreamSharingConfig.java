/*
 * Adds nothing to UseCaseSettings; it only passes the options snapshot to the superclass
 * constructor.
 */
package streamsharing;

import cameraconfig.OptionsSnapshot;
import cameraconfig.UseCaseSettings;

/** The config of the stream-sharing use case. */
public final class StreamSharingConfig extends UseCaseSettings {
    public StreamSharingConfig(OptionsSnapshot options) {
        super(options);
    }
}
