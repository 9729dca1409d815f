package Z5;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context of the app's own making (see app.context.EmptyContext).
 */
public interface i extends CoroutineContext {
}
