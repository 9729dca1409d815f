/*
 * ThreadFactory whose threads are numbered in order of creation. The config passes itself to each
 * TaskRunner, so the runner can see name, uncaughtThrowableStrategy and preventNetworkOperations.
 */
package app.executor;

import app.dispatch.TaskRunner;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the image loader's worker threads. Each runs its task through TaskRunner type 2, which
 * logs an escaping throwable and, with preventNetworkOperations, forbids network access.
 */
public final class ExecutorThreadConfig implements ThreadFactory {
    public final String name;
    public final Object uncaughtThrowableStrategy;
    public final boolean preventNetworkOperations;
    private final AtomicInteger threadNum = new AtomicInteger();

    public ExecutorThreadConfig(Object uncaughtThrowableStrategy, String name, boolean preventNetworkOperations) {
        this.uncaughtThrowableStrategy = uncaughtThrowableStrategy;
        this.name = name;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement numbers threads from 0. Name disk gives glide-disk-thread-0, then
        // glide-disk-thread-1, with no repeats even when threads are requested concurrently.
        return new Thread(new TaskRunner(2, runnable, this), "glide-" + name + "-thread-" + threadNum.getAndIncrement());
    }
}
