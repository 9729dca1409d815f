/*
 * Lazily creates one executor, shared by every caller, that posts tasks to a handler on the main
 * looper.
 */
package G6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executor that runs on the main thread. */
public final class MainThreadExecutor {
    private static volatile Executor mainThread;

    private MainThreadExecutor() {
    }

    /** The main-thread executor, created once. */
    public static Executor instance() {
        // Double-checked locking: the volatile field lets the unsynchronized read see a fully
        // built executor, and the second check ensures only one is ever created.
        if (mainThread == null) {
            synchronized (MainThreadExecutor.class) {
                if (mainThread == null) {
                    mainThread = new I.HandlerExecutor(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return mainThread;
    }
}
