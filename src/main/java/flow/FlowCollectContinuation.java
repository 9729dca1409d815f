package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of w6.ChannelFlow.collectTo between resumptions.
 */
public final class FlowCollectContinuation extends ContinuationImpl {
    public final w6.ChannelFlow flow;
    public int label;
    public v6.SendingCollector sourceFlow;
    public Object result;

    public FlowCollectContinuation(w6.ChannelFlow flow, ContinuationImpl completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; collectTo() reads its state from this frame, not its arguments.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collectTo(null, this);
    }
}
