/*
 * Immutable value object that CursorCallback fills from the event store.
 */
package app.metrics;

import java.util.List;

/**
 * Client metrics: the drops per log source since the last metrics upload, the time window they
 * cover, the store size and the app namespace.
 */
public final class MetricsReport {
    public final String appNamespace;
    public final List<SourceDrops> logSourceMetrics;
    /**
     * windowStartMs is 0 when no earlier upload was recorded; windowEndMs is the store clock at
     * build time.
     */
    public final long windowStartMs;
    public final long windowEndMs;
    /**
     * Byte length of the database file.
     */
    public final long storeSizeBytes;

    public MetricsReport(String appNamespace, List<SourceDrops> logSourceMetrics, long windowStartMs, long windowEndMs, long storeSizeBytes) {
        this.appNamespace = appNamespace;
        this.logSourceMetrics = logSourceMetrics;
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.storeSizeBytes = storeSizeBytes;
    }
}
