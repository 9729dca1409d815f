/*
 * An immutable pair of timestamps for one analytics event, both in milliseconds and stored as
 * given.
 */
package app.analytics;

/** When a playback event happened (elapsedRealtime) and where in the media (ms). */
public final class AnalyticsTime {
    public final long realtimeMs;
    public final long positionMs;

    public AnalyticsTime(long realtimeMs, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.positionMs = positionMs;
    }
}
