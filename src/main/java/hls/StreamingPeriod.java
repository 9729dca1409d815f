/*
 * Holds the wrappers of one HLS period and its callback, the count of wrappers not yet prepared,
 * and the track groups the period exposes.
 */
package hls;

import java.util.List;

import loading.ContinuousLoader;
import loading.TrackGroupList;

/** An HLS media period made of sample stream wrappers; prepared when every wrapper is. */
public final class StreamingPeriod implements ContinuousLoader {
    public final PeriodCallback callback;
    public final List<SampleStreamWrapper> wrappers;
    /**
     * Starts at wrappers.size(), so an empty wrapper list begins at zero.
     */
    public int pendingPrepareCount;
    public TrackGroupList trackGroups;

    public StreamingPeriod(PeriodCallback callback, List<SampleStreamWrapper> wrappers) {
        this.callback = callback;
        this.wrappers = wrappers;
        this.pendingPrepareCount = wrappers.size();
    }
}
