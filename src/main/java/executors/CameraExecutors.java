/*
 * Static access to the camera's executors: a lazily created cached thread pool for I/O work, and a
 * main-thread executor.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The camera's shared executors. */
public final class CameraExecutors {
    private static volatile Executor io;

    private CameraExecutors() {
    }

    /** A pool for I/O work, created once. */
    public static Executor ioExecutor() {
        // Double-checked locking on the volatile field ensures only one pool is created, even when
        // threads race on first use.
        if (io == null) {
            synchronized (CameraExecutors.class) {
                if (io == null) {
                    io = Executors.newCachedThreadPool(r -> new Thread(r, "CameraX-camerax_io"));
                }
            }
        }
        return io;
    }

    public static Executor mainThreadExecutor() {
        return G6.MainThreadExecutor.instance();
    }
}
