/*
 * Wraps every collection done by a subclass in a GuardedCollector. collect creates it and passes
 * it to collectSafely, then releases it when collectSafely returns, throws, or finishes after a
 * suspension.
 */
package w6;

import flow.CollectContinuation;
import flow.Flow;
import flow.FlowCollector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of flows that emit through a guarded collector, which is released when the collection
 * ends so that late emits fail.
 */
public abstract class AbstractFlow implements Flow {

    protected abstract Object collectSafely(FlowCollector collector, Continuation continuation);

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        CollectContinuation frame;
        // The high label bit set means this frame is being resumed; clearing it leaves the state
        // label.
        if (continuation instanceof CollectContinuation && (((CollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(this, continuation);
        }
        if (frame.label == 0) {
            frame.collectorState = new x6.GuardedCollector(collector);
            frame.label = 1;
            try {
                // The frame is the continuation, so a suspension resumes collect with label 1.
                Object outcome = collectSafely(frame.collectorState, frame);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
            } catch (Throwable error) {
                frame.collectorState.release();
                throw error;
            }
            frame.collectorState.release();
            return Unit.INSTANCE;
        }
        // The collector is released before the failure is rethrown, so a failed resumption also
        // releases it.
        frame.collectorState.release();
        ResultKt.throwOnFailure(frame.result);
        return Unit.INSTANCE;
    }
}
