/*
 * Immutable value holding a load's byte count and its duration in milliseconds, both fixed at
 * construction.
 */
package app.load;

/** A load task: how many bytes it loaded and how long it took. */
public final class LoadTaskInfo {
    public final long bytesLoaded;
    public final long loadDurationMs;

    public LoadTaskInfo(long bytesLoaded, long loadDurationMs) {
        this.bytesLoaded = bytesLoaded;
        this.loadDurationMs = loadDurationMs;
    }
}
