/*
 * A thread factory that names each thread with a prefix and a per-factory counter; it sets no
 * priority or daemon flag.
 */
package app.adapter;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the worker threads of the app's disk-IO pool, numbered in creation order.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger(0);

    public PriorityThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement starts at 0, so the threads are named arch_disk_io_0, arch_disk_io_1 and
        // so on, without repeats even when threads are created concurrently.
        thread.setName("arch_disk_io_" + count.getAndIncrement());
        return thread;
    }
}
