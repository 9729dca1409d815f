/*
 * Adapts an Android handler to the Executor interface by posting each task to the handler's
 * message queue.
 */
package I;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs each task on the given handler's thread. */
public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Handler.post returns false when the looper is quitting and the task would never run, so
        // that case becomes a rejection.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
