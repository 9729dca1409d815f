/*
 * Wraps a dispatch call so that any throwable from the TaskDispatcher, Errors included, is
 * rethrown as a DispatchFailure carrying that dispatcher and the bounded context.
 */
package app.dispatcher;

import app.coroutines.DispatchFailure;
import app.coroutines.TaskDispatcher;

/**
 * Dispatch that reports a dispatcher's own failure as a DispatchFailure.
 */
public final class DispatchUtils {
    private DispatchUtils() {
    }

    public static void safeDispatch(TaskDispatcher dispatcher, BoundedDispatcher context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable error) {
            throw new DispatchFailure(error, dispatcher, context);
        }
    }
}
