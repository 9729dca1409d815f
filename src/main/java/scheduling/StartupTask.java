/*
 * Bundles the four collaborators of startup work into one immutable holder. The fields are final,
 * but the referenced objects are shared rather than copied, and nulls are not rejected.
 */
package scheduling;

import java.util.concurrent.Executor;

import backend.Registry;
import persistence.EventLog;

/**
 * The transport's startup work: the executor, the backends, the upload scheduler and the event
 * store it runs with.
 */
public final class StartupTask {
    public final Executor executor;
    public final Registry registry;
    public final TaskScheduler scheduler;
    public final EventLog eventLog;

    public StartupTask(Executor executor, Registry registry, TaskScheduler scheduler, EventLog eventLog) {
        this.executor = executor;
        this.registry = registry;
        this.scheduler = scheduler;
        this.eventLog = eventLog;
    }
}
