/*
 * Caps how many queued blocks run at once on the wrapped TaskDispatcher. dispatch queues each
 * block and, while a slot is free, claims one under workerLock and sends a TaskRunner off with a
 * first block. That worker pulls more through obtainTask until the queue is empty, then gives its
 * slot back.
 */
package app.dispatcher;

import app.coroutines.TaskDispatcher;
import app.dispatch.TaskRunner;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs blocks on another dispatcher with at most parallelism workers at a time. Each worker is a
 * TaskRunner (default type) that keeps taking queued blocks.
 */
public final class BoundedDispatcher extends CoroutineDispatcher {
    /** Worker type of TaskRunner: any type without a role of its own. */
    private static final int WORKER = -1;
    /**
     * Updates running atomically, and every change is made while workerLock is held.
     */
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "running");

    public final TaskDispatcher dispatcher;
    public final int parallelism;
    public final Object workerLock = new Object();
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int running;

    public BoundedDispatcher(TaskDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        // The unlocked read is only a quick skip. With parallelism 0 or less, no block is ever
        // started.
        if (running >= parallelism || !tryAllocateWorker()) {
            return;
        }
        Runnable task = obtainTask();
        // Null means another worker already took the block, and obtainTask has then released this
        // slot.
        if (task != null) {
            DispatchUtils.safeDispatch(dispatcher, this, new TaskRunner(WORKER, task, this));
        }
    }

    private boolean tryAllocateWorker() {
        synchronized (workerLock) {
            if (running >= parallelism) {
                return false;
            }
            runningWorkers.incrementAndGet(this);
            return true;
        }
    }

    /** The next queued block, or null after giving up this worker's slot when none is left. */
    public Runnable obtainTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (workerLock) {
                runningWorkers.decrementAndGet(this);
                // Rechecked under the lock because a block queued after the failed poll may have
                // seen every slot taken and left itself to this worker. The slot is then taken
                // back and the loop polls again.
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers.incrementAndGet(this);
            }
        }
    }
}
