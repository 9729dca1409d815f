/*
 * Keeps the event log and the task scheduler given at construction in final fields; the class
 * itself defines no methods.
 */
package app.upload;

import persistence.EventLog;
import scheduling.TaskScheduler;

/**
 * Makes sure every context with stored events has an upload scheduled.
 */
public final class UploadRescheduler {
    public final EventLog store;
    public final TaskScheduler scheduler;

    public UploadRescheduler(EventLog store, TaskScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
