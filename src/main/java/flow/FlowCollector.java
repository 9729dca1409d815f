/*
 * Receiver of flow values; emit may suspend through the given continuation.
 */
package flow;

public interface FlowCollector<T> {
    Object emit(T value, kotlin.coroutines.Continuation continuation);
}
