package flow;

/**
 * Receives one value per emit call and may suspend through the continuation.
 */
public interface FlowCollector {
    Object emit(Object obj, Z5.d_2 continuation);
}
