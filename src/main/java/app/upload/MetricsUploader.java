/*
 * Keeps the event log it is given in a single final field and defines nothing else.
 */
package app.upload;

import persistence.EventLog;

/**
 * Uploads events and client metrics out of store.
 */
public final class MetricsUploader {
    public final EventLog store;

    public MetricsUploader(EventLog store) {
        this.store = store;
    }
}
