/*
 * Contract for flows that apply a given context, capacity and overflow themselves and return the
 * resulting flow, rather than being wrapped in another operator.
 */
package x6;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A flow that can take a context and a buffer into itself instead of adding an operator.
 */
public interface FusibleFlow {
    flow.Flow fuse(CoroutineContext context, int capacity, BufferOverflow overflow);
}
