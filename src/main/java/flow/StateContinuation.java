/*
 * Saves the locals of a suspended w6.StateFlow.collect, namely the collector, the flow, its slot,
 * a Job and a value, so the collect loop can resume where it stopped.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class StateContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public final w6.StateFlow flow;
    public int label;
    public w6.StateFlow stateFlow;
    public w6.StateFlowSlot stateMachine;
    public Job sharedState;
    public Object value;
    public Object result;

    public StateContinuation(w6.StateFlow flow, Continuation<Object> completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so collect() reads these fields and ignores the
        // null collector.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
