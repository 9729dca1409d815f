/*
 * A unit of queued work with a single no-argument run method.
 */
package tasks;

/**
 * Work waiting to be run.
 */
public interface PendingTask {
    void run();
}
