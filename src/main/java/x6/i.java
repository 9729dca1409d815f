package x6;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A flow that can take a context and a buffer into itself instead of adding an operator.
 */
public interface i {
    flow.Flow g(CoroutineContext context, int capacity, BufferOverflow overflow);
}
