package flow;

/**
 * A source whose collect hands values to the collector and may suspend.
 */
public interface Flow {
    Object collect(FlowCollector flowCollector, Z5.d_2 continuation);
}
