/*
 * Adapts a source object to Flow according to kind. Kind 0 collects the source flow through a
 * DistinctCollector. Other kinds run the source as a two-argument block with a GuardedCollector,
 * which is released however the block ends. Both paths are suspend state machines: the frame keeps
 * the collector across suspension, and label is 0 on first entry and 1 on resumption.
 */
package u1;

import flow.BufferContinuation;
import flow.FlowCollector;
import flow.SharingContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Holder whose kind picks its role. As a flow: kind 0 passes on the values of the source flow
 * that differ from the one before; kind 1 runs the source block (collector, continuation) with
 * a guarded collector that refuses emits once the block has finished.
 */
public final class SourceFlow implements flow.Flow {
    public final Object source;
    public final int kind;

    public SourceFlow(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return kind == 0 ? collectDistinct(collector, continuation) : collectGuarded(collector, continuation);
    }

    /**
     * Kind 3 (source: a Context): the factory of the named transport backend, or null when no
     * backend has that name.
     */
    public com.google.android.datatransport.cct.CctBackendFactory backendFactory(String backendName) {
        // Only an exact name match yields a factory, and each call makes a new one; any other
        // name, null included, gives null.
        return com.google.android.datatransport.cct.CctBackendFactory.NAME.equals(backendName)
                ? new com.google.android.datatransport.cct.CctBackendFactory() : null;
    }

    private Object collectDistinct(FlowCollector collector, Continuation continuation) {
        SharingContinuation frame;
        // A frame of this type with the high label bit set means this call is being resumed, and
        // the bit is cleared to get the real label; otherwise a new frame wraps the caller's
        // continuation.
        if (continuation instanceof SharingContinuation && (((SharingContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SharingContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SharingContinuation(this, continuation);
        }
        if (frame.label == 0) {
            frame.sharedFlow = new w6.DistinctCollector(collector);
            frame.label = 1;
            // The frame is passed as the continuation, so a suspension resumes this method with
            // label 1.
            Object outcome = ((flow.Flow) source).collect(frame.sharedFlow, frame);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
            return Unit.INSTANCE;
        }
        // On resumption, a failure from the source collect is rethrown; success just completes.
        ResultKt.throwOnFailure(frame.result);
        return Unit.INSTANCE;
    }

    private Object collectGuarded(FlowCollector collector, Continuation continuation) {
        BufferContinuation frame;
        if (continuation instanceof BufferContinuation && (((BufferContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (BufferContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new BufferContinuation(this, continuation);
        }
        try {
            if (frame.label == 0) {
                frame.bufferFlow = this;
                frame.collector = collector;
                frame.channel = new x6.GuardedCollector(collector);
                frame.label = 1;
                Object outcome = ((Function2) source).invoke(frame.channel, frame);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
            } else {
                // This is the resumption after the block suspended; its failure, if any, is
                // rethrown into the catch below.
                ResultKt.throwOnFailure(frame.result);
            }
        } catch (Throwable error) {
            frame.channel.release();
            throw error;
        }
        // Reached when the block completes at once and on a successful resumption, but not on
        // suspension.
        frame.channel.release();
        return Unit.INSTANCE;
    }
}
