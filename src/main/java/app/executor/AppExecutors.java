/*
 * Lazily creates one shared AppExecutors that holds a ThreadExecutor.
 */
package app.executor;

import common.TaskExecutor;

public final class AppExecutors
extends TaskExecutor {
    public final ThreadExecutor executors;
    public static volatile AppExecutors INSTANCE;

    public AppExecutors() {
        this.executors = new ThreadExecutor();
    }

    public static AppExecutors getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        // Because the field is volatile and the null check is repeated inside the lock, only one
        // instance is ever built.
        synchronized (AppExecutors.class) {
            if (INSTANCE == null) {
                INSTANCE = new AppExecutors();
            }
        }
        return INSTANCE;
    }
}
