/*
 * Immutable pairing of a log source name with its per-reason drop counts; the map is stored as
 * given.
 */
package app.metrics;

import java.util.Map;

/**
 * Dropped-event counts of one log source, by reason.
 */
public final class SourceDrops {
    public final String logSource;
    public final Map<DropReason, Long> counts;

    public SourceDrops(String logSource, Map<DropReason, Long> counts) {
        this.logSource = logSource;
        this.counts = counts;
    }
}
