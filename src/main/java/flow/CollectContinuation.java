/*
 * Frame saving the state of a suspended w6.AbstractFlow.collect call between resumptions.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public x6.GuardedCollector collectorState;
    public final w6.AbstractFlow flow;
    public int label;
    public Object result;

    public CollectContinuation(w6.AbstractFlow flow, Continuation<Object> completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags a resume, so collect() takes its state from this frame
        // instead of its null argument.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
