/*
 * Holds the one limit of the event store, set at construction and immutable afterwards.
 */
package app.store;

/**
 * Limits of the event store.
 */
public final class StoreConfig {
    /** Events older than this many milliseconds are dropped by the clean-up. */
    public final long maxEventAgeMs;

    public StoreConfig(long maxEventAgeMs) {
        this.maxEventAgeMs = maxEventAgeMs;
    }
}
