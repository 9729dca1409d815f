/*
 * Static entry that forwards an uncaught coroutine error and its context to kotlinx's
 * handleCoroutineException, which looks up the handler.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Hands an uncaught coroutine failure to the context's handler, or to the thread's.
 */
public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    public static void handle(CoroutineContext context, Throwable error) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, error);
    }
}
