/*
 * A value holder pairing one output surface with its dynamic-range mode and its surface group id,
 * which is -1 for no group.
 */
package capture;

import app.adapter.Mode;

/** One output of a session: the surface the camera writes to, its dynamic range and group. */
public final class SurfaceEntry {
    public final Output surface;
    public final Mode mode;
    public final int surfaceGroupId;

    public SurfaceEntry(Output surface, Mode mode, int surfaceGroupId) {
        this.surface = surface;
        this.mode = mode;
        this.surfaceGroupId = surfaceGroupId;
    }
}
