package executor;

import java.util.concurrent.Executor;

/**
 * Runs callbacks for a caller-chosen thread.
 */
public interface CallbackExecutor extends Executor {
}
