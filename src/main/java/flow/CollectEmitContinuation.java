/*
 * Continuation frame through which a suspended w6.StartWithFlow.collect resumes, keeping its
 * collector and value across the suspension.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved collector and value of a suspended collect on w6.StartWithFlow.
 */
public final class CollectEmitContinuation extends ContinuationImpl {
    public final w6.StartWithFlow flow;
    public int label;
    public FlowCollector collector;
    public Object value;
    public Object result;

    public CollectEmitContinuation(w6.StartWithFlow flow, Continuation<Object> completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells collect() it is resuming, so it reads collector and value
        // from here, not from the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
