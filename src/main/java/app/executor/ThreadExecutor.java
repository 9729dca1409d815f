/*
 * Holds a fixed pool of four worker threads, a lock object and a slot for a main-thread Handler.
 * It also builds asynchronous Handlers for any Looper across API levels.
 */
package app.executor;

import common.TaskExecutor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.adapter.PriorityThreadFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadExecutor
        extends TaskExecutor {
    /**
     * With four fixed threads, tasks beyond four wait in the pool's unbounded queue.
     */
    public final ExecutorService threadPool = Executors.newFixedThreadPool(4, new PriorityThreadFactory(3));
    public final Object lock = new Object();
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        // From API 28 the handler comes from Z.HandlerCompat.createAsync, with no reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Z.HandlerCompat.createAsync(looper);
        }
        // Older releases: reach the hidden async constructor, falling back to a plain handler.
        try {
            // This matches the hidden (Looper, Callback, boolean) constructor. Passing TRUE asks
            // for an asynchronous handler, whose messages are not held back by sync barriers.
            Class<?>[] parameterTypes = new Class<?>[]{Looper.class, Handler.Callback.class, Boolean.TYPE};
            return Handler.class.getDeclaredConstructor(parameterTypes).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException exception) {
            return new Handler(looper);
        } catch (InvocationTargetException invocationTargetException) {
            return new Handler(looper);
        } catch (NoSuchMethodException noSuchMethodException) {
            return new Handler(looper);
        }
    }
}
