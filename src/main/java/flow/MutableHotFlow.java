/*
 * Joins HotFlow with FlowCollector, so one object can be collected and emitted into.
 */
package flow;

public interface MutableHotFlow extends HotFlow, Flow, FlowCollector {
}
