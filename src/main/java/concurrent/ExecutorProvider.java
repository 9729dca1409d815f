/*
 * Single shared executor that runs each task synchronously inside execute, so exceptions thrown by
 * the task reach the caller of execute.
 */
package concurrent;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
public final class ExecutorProvider implements Executor {
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    private ExecutorProvider() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
