/*
 * Collects a session's outputs and builds a SessionConfig, taking the template from
 * captureBuilder's templateType and the error listener from the public field.
 */
package capture;

import android.util.Size;

import app.adapter.Mode;

import camera.session.SessionParameters;

import java.util.ArrayList;
import java.util.Collections;

/** Builds a session config for a use case config and a resolution. */
public final class SessionConfigBuilder {
    public final SessionParameters parameters;
    public final Size resolution;
    /** The builder of the session's repeating request. */
    public final NodeHolder captureBuilder = new NodeHolder();
    public Releasable errorListener;
    private final ArrayList<SurfaceEntry> outputs = new ArrayList<>();

    private SessionConfigBuilder(SessionParameters parameters, Size resolution) {
        this.parameters = parameters;
        this.resolution = resolution;
    }

    public static SessionConfigBuilder createFrom(SessionParameters parameters, Size resolution) {
        return new SessionConfigBuilder(parameters, resolution);
    }

    /** Adds an output with its dynamic range and surface group (-1: none). */
    public SessionConfigBuilder addSurface(SurfaceSpec surface, Mode mode, int surfaceGroupId) {
        // Outputs keep the order they were added in; adding the same surface twice gives two
        // entries.
        outputs.add(new SurfaceEntry(surface, mode, surfaceGroupId));
        return this;
    }

    public SessionConfig build() {
        // The output list is copied, so surfaces added after build do not reach the built config;
        // the template is -1 and the listener null if they were never set.
        return new SessionConfig(Collections.unmodifiableList(new ArrayList<>(outputs)), captureBuilder.templateType,
                errorListener);
    }
}
