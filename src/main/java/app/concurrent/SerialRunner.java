/*
 * Serializes tasks over an executor. submit queues a task and starts the chain only when the
 * runner is idle. scheduleNext takes one task at a time and hands it to the executor wrapped as
 * TaskRunner type 12 with this runner. The next task starts only when scheduleNext is called
 * again.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.dispatch.TaskRunner;

/**
 * Runs submitted tasks one after another on an executor; runningThread holds the thread that
 * owns the queue while a task runs.
 */
public final class SerialRunner {
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Executor executor;
    /**
     * Guarded by the queue's lock. It is true from the first submit until scheduleNext finds the
     * queue empty, so only one submit per idle period starts the chain.
     */
    private boolean running;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    /** Queues the task; it starts at once when nothing else is running. */
    public void submit(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (running) {
                return;
            }
            running = true;
        }
        // Called after the lock is released, so the executor is never invoked while the queue is
        // held.
        scheduleNext();
    }

    /** Hands the next queued task to the executor, or marks the queue idle when it is empty. */
    public void scheduleNext() {
        Runnable next;
        synchronized (queue) {
            next = queue.poll();
            if (next == null) {
                running = false;
                return;
            }
        }
        executor.execute(new TaskRunner(12, this, next));
    }
}
