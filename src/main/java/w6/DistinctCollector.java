/*
 * Filters consecutive duplicates out before a downstream collector: each value is compared with
 * the last one passed on, and only a different value is emitted downstream, so 1, 1, 2, 1 passes
 * 1, 2, 1.
 */
package w6;

import flow.FlowCollector;
import flow.SharedEmitContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Passes a value on only when it differs from the previous one passed on.
 */
public final class DistinctCollector implements FlowCollector {
    /**
     * A private sentinel, so the first value always passes, even when it is null.
     */
    private static final Object NONE = new Object();
    public final FlowCollector downstream;
    private Object last = NONE;

    public DistinctCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        SharedEmitContinuation frame;
        if (continuation instanceof SharedEmitContinuation && (((SharedEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SharedEmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SharedEmitContinuation(this, continuation);
        }
        if (frame.label == 0) {
            // Objects.equals treats two nulls as equal.
            if (last != NONE && java.util.Objects.equals(last, value)) {
                return Unit.INSTANCE;
            }
            // The value is recorded before the downstream emit, so it counts as passed on even if
            // that emit suspends or fails.
            last = value;
            frame.collector = this;
            frame.value = value;
            frame.label = 1;
            Object outcome = downstream.emit(value, frame);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        // Resumed after the downstream suspended: a failure is rethrown; otherwise the value is
        // done.
        ResultKt.throwOnFailure(frame.result);
        return Unit.INSTANCE;
    }
}
