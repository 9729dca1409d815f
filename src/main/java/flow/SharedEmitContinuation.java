/*
 * Lets the emit state machine of w6.DistinctCollector resume: the fields keep its locals, and
 * invokeSuspend calls emit again with this frame.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended emit into a w6.DistinctCollector shared flow.
 */
public final class SharedEmitContinuation extends ContinuationImpl {
    public w6.DistinctCollector collector;
    /**
     * Fixed at construction, while the collector field above is a saved local that may change
     * between suspensions.
     */
    public final w6.DistinctCollector sharedFlow;
    public int label;
    public Object value;
    public Object result;

    public SharedEmitContinuation(w6.DistinctCollector sharedFlow, Continuation<Object> completion) {
        super(completion);
        this.sharedFlow = sharedFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resume, so emit() uses this frame rather than the null
        // value.
        this.label |= Integer.MIN_VALUE;
        return this.sharedFlow.emit(null, this);
    }
}
