/*
 * Unchecked error that wraps what a dispatcher threw; its message names the dispatcher and the
 * context, and the original throwable is kept as the cause.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * A dispatcher failed while asked to dispatch or whether to dispatch.
 */
public final class DispatchFailure extends RuntimeException {
    public DispatchFailure(Throwable cause, TaskDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
