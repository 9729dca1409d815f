/*
 * Coroutine dispatcher that hands every block straight to its executor and has no thread of its
 * own; needsDispatch exposes the inherited isDispatchNeeded check.
 */
package app.coroutines;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A coroutine dispatcher that runs blocks on an executor.
 */
public class TaskDispatcher extends CoroutineDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    /** Whether a block for the context must be dispatched rather than run in place. */
    public final boolean needsDispatch(CoroutineContext context) {
        // Not overridden here, so CoroutineDispatcher's default of true applies and blocks always
        // go through dispatch.
        return isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Anything the executor throws, such as a RejectedExecutionException, reaches the caller.
        executor.execute(block);
    }
}
