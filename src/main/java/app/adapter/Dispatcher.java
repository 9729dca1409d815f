/*
 * Wraps one single-thread executor per instance, so tasks run one at a time in the order they were
 * submitted.
 */
package app.adapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker thread that runs tasks in the order given. */
public final class Dispatcher {
    /**
     * Stored only; execute never uses it.
     */
    public final int kind;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
