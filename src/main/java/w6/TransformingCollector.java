/*
 * Abstract collector that runs map on each incoming value and forwards every result other than
 * SKIP to downstream. A one-label state machine lets a suspending downstream emit be resumed.
 */
package w6;

import flow.EmitContinuation;
import flow.FlowCollector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A collector that maps each value before passing it on; a value mapped to SKIP is dropped.
 */
public abstract class TransformingCollector implements FlowCollector {
    /**
     * SKIP is compared by identity, so only this object is dropped; a mapped null is still
     * forwarded.
     */
    public static final Object SKIP = new Object();
    public final FlowCollector downstream;

    protected TransformingCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    /** The value to pass on for value, or SKIP. */
    protected abstract Object map(Object value);

    @Override
    public Object emit(Object value, Continuation continuation) {
        EmitContinuation frame;
        if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (EmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new EmitContinuation(this, continuation);
        }
        if (frame.label == 0) {
            // map runs only on first entry. A resumption goes straight to the result check and
            // does not map the value again.
            Object mapped = map(value);
            if (mapped == SKIP) {
                // A skipped value returns before anything is stored in the frame, and downstream
                // never sees it.
                return Unit.INSTANCE;
            }
            frame.collector = this;
            frame.value = mapped;
            frame.label = 1;
            // If downstream suspends, label 1 routes the resumption to the code below, where any
            // failure is rethrown.
            Object outcome = downstream.emit(mapped, frame);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        // Resumed once the downstream emit finished.
        ResultKt.throwOnFailure(frame.result);
        return Unit.INSTANCE;
    }
}
