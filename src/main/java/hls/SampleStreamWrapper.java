/*
 * ContinuousLoader for one variant whose track groups stay null until preparation sets them.
 */
package hls;

import loading.ContinuousLoader;
import loading.TrackGroupList;

/** Loads one HLS variant; trackGroups is set once it is prepared. */
public final class SampleStreamWrapper implements ContinuousLoader {
    public TrackGroupList trackGroups;

    /**
     * Guard for callers that need trackGroups; it throws IllegalStateException before preparation.
     */
    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("Sample stream wrapper not prepared");
        }
    }
}
