/*
 * Holds five untyped fields that other code fills and casts; the class itself has no methods and
 * checks nothing.
 */
package app.schedule;

/**
 * Tiny-data batching of the tiny-data client (owner): items sent in batch mode are added to
 * pending by TaskRunner type 6 on executor, and flushTask sends them every second while future
 * is scheduled.
 */
public final class BatchScheduler {
    public Object owner;
    public Object executor;
    public Object pending;
    public Object flushTask;
    public Object future;
}
