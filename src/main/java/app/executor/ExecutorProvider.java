/*
 * Returns the single shared executor held by concurrent.ExecutorProvider.INSTANCE; no executor is
 * created here.
 */
package app.executor;

import java.util.concurrent.Executor;

/**
 * Shared executors.
 */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    /** The executor that runs each task at once on the calling thread. */
    public static Executor direct() {
        return concurrent.ExecutorProvider.INSTANCE;
    }
}
