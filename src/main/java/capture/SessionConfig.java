/*
 * The immutable result of SessionConfigBuilder.build: its outputs, the template type (-1 when
 * unset) and an error listener that may be null.
 */
package capture;

import java.util.List;

/** A built session config: its outputs, request template and error listener. */
public final class SessionConfig {
    public final List<SurfaceEntry> outputs;
    public final int templateType;
    public final Releasable errorListener;

    public SessionConfig(List<SurfaceEntry> outputs, int templateType, Releasable errorListener) {
        this.outputs = outputs;
        this.templateType = templateType;
        this.errorListener = errorListener;
    }
}
