package common;

/**
 * Base of the app's task executors (AppExecutors, ThreadExecutor).
 */
public abstract class TaskExecutor {
}
