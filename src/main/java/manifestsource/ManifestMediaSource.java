/*
 * Records when a manifest was processed, in Unix milliseconds, from the device clock or from
 * elapsedRealtime plus a synced offset, and notes whether a refresh should follow.
 */
package manifestsource;

import android.os.SystemClock;

import subtitle.TimedCues;

/** A DASH source; live windows are placed in time with the synced clock offset when known. */
public final class ManifestMediaSource {
    /** Network time minus elapsedRealtime, or TIME_UNSET to use the device clock. */
    public long elapsedRealtimeOffsetMs = TimedCues.TIME_UNSET;
    /** Time the manifest was last processed at, in Unix milliseconds. */
    public long nowUnixTimeMs;
    public boolean refreshScheduled;

    /** Takes the current time for the window and notes whether a manifest refresh should follow. */
    public void processManifest(boolean scheduleRefresh) {
        // elapsedRealtime does not jump when the wall clock is changed, so once an offset is known
        // it gives a steadier time.
        nowUnixTimeMs = elapsedRealtimeOffsetMs == TimedCues.TIME_UNSET
                ? System.currentTimeMillis() : SystemClock.elapsedRealtime() + elapsedRealtimeOffsetMs;
        refreshScheduled = scheduleRefresh;
    }
}
