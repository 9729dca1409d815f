/*
 * Holds the locals of a suspended SourceFlow.collect call so its state machine can pick up where
 * it stopped.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BufferContinuation extends ContinuationImpl {
    public u1.SourceFlow bufferFlow;
    public final u1.SourceFlow flow;
    public int label;
    public FlowCollector collector;
    public x6.GuardedCollector channel;
    public Object result;

    public BufferContinuation(u1.SourceFlow flow, Continuation<Object> completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resume, so collect() reads its state from this frame
        // rather than the null collector argument.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
