/*
 * A factory that makes threads named after the kind, whose body lowers the thread's own priority
 * to background before running the given task.
 */
package cache;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Kind 0: background-priority threads that drain the active-resource references. */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // Called inside the new thread because setThreadPriority without a thread id
                // changes the calling thread, so each worker sets its own priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }
        }, "active-resources-" + kind);
    }
}
