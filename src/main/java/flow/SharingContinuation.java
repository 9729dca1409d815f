/*
 * Keeps the locals of a suspended SourceFlow.collect that works with a w6.DistinctCollector, and
 * re-enters collect on resume.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharingContinuation extends ContinuationImpl {
    public final u1.SourceFlow flow;
    public int label;
    public w6.DistinctCollector sharedFlow;
    public Object result;

    public SharingContinuation(u1.SourceFlow flow, Continuation<Object> completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells collect() to restore its state from this frame instead of the null
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
