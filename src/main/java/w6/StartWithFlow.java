/*
 * Flow that emits the stored first value to the collector and then collects upstream into the same
 * collector. It runs as a two-step state machine whose frame label records which step a resumption
 * continues.
 */
package w6;

import flow.CollectEmitContinuation;
import flow.Flow;
import flow.FlowCollector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Emits one value first, then everything of the upstream flow.
 */
public final class StartWithFlow implements Flow {
    public final Object first;
    public final Flow upstream;

    public StartWithFlow(Object first, Flow upstream) {
        this.first = first;
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        CollectEmitContinuation frame;
        if (continuation instanceof CollectEmitContinuation && (((CollectEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectEmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectEmitContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Label 0 emits first. Label 1 resumes after that emit and goes on to upstream. Any later
        // label means upstream has finished.
        switch (frame.label) {
            case 0:
                frame.collector = collector;
                frame.value = first;
                frame.label = 1;
                if (collector.emit(first, frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
        }
        // Label 2 is set before collecting upstream, so a resumption ends instead of emitting
        // first again. frame.collector is the collector saved at label 0, so it is the same one
        // whether or not this call is a resumption.
        frame.label = 2;
        if (upstream.collect(frame.collector, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
