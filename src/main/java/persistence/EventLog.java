package persistence;

/**
 * Persistent store of transport events; app.store.EventStore is the SQLite one.
 */
public interface EventLog {
}
