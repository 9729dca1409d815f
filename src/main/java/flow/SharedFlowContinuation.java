package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Saved locals of a suspended w6.Flows.emitAll call.
 */
public final class SharedFlowContinuation extends ContinuationImpl {
    public ChannelIterator bufferState;
    public int label;
    public FlowCollector collector;
    public ReceiveChannel sharedFlow;
    public Object value;
    public boolean started;

    public SharedFlowContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks a resume, so emitAll() takes its state from this frame, not the null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return w6.Flows.emitAll(null, null, false, this);
    }
}
