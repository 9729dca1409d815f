/*
 * Tests the AppExecutors singleton and ThreadExecutor.createHandler. The first test reads a thread
 * name from the disk pool to show where tasks run. The second sets the static SDK_INT to 27 by
 * reflection to take the older handler path, and restores the saved value in finally so it does
 * not leak into other tests. Handlers from both paths must be bound to the looper and
 * asynchronous.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {
    @Test
    public void singletonRunsTasksOnItsDiskPool() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());
        Future<String> name = executors.executors.threadPool.submit(() -> Thread.currentThread().getName());
        // The name prefix shows the task ran on the pool and not on the caller's thread.
        assertTrue(name.get().startsWith("arch_disk_io_"));
    }

    @Test
    public void handlerIsAsynchronousOnBothApiPaths() {
        Looper looper = Looper.getMainLooper();
        Handler modern = ThreadExecutor.createHandler(looper);
        int level = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            Handler legacy = ThreadExecutor.createHandler(looper);
            assertSame(looper, legacy.getLooper());
            // mAsynchronous is a private Handler field, so reflection is the only way to read it
            // here.
            assertEquals(true, ReflectionHelpers.getField(legacy, "mAsynchronous"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        }
        assertSame(looper, modern.getLooper());
        assertEquals(true, ReflectionHelpers.getField(modern, "mAsynchronous"));
    }
}
