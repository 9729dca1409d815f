/*
 * Stream contract: collect delivers values to the given collector and may suspend through the
 * continuation.
 */
package flow;

public interface Flow<T> {
    Object collect(FlowCollector<T> flowCollector, kotlin.coroutines.Continuation continuation);
}
