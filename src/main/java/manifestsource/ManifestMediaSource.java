package manifestsource;

import android.os.SystemClock;

/** A DASH source; live windows are placed in time with the synced clock offset when known. */
public final class ManifestMediaSource {
    /** Network time minus elapsedRealtime, or TIME_UNSET to use the device clock. */
    public long elapsedRealtimeOffsetMs = -9223372036854775807L;
    /** Time the manifest was last processed at, in Unix milliseconds. */
    public long nowUnixTimeMs;
    public boolean refreshScheduled;

    /** Takes the current time for the window and notes whether a manifest refresh should follow. */
    public void processManifest(boolean scheduleRefresh) {
        nowUnixTimeMs = elapsedRealtimeOffsetMs == -9223372036854775807L
                ? System.currentTimeMillis() : SystemClock.elapsedRealtime() + elapsedRealtimeOffsetMs;
        refreshScheduled = scheduleRefresh;
    }
}
