/*
 * Static helpers for hand-written coroutine state machines over flows. invokeSafely runs a
 * catch-style action and attaches the original cause to any new failure. emitAll drains a
 * channel's iterator into a collector, suspending on each hasNext and emit, and can cancel the
 * channel afterwards. fuseStateFlow decides whether a context and buffer request can reuse a hot
 * flow as it is or needs a ChannelFlow around it. Each suspending method keeps its progress in a
 * continuation frame whose label says where to resume, so any local that must survive a suspension
 * lives in a frame field.
 */
package w6;

import flow.CatchContinuation;
import flow.Flow;
import flow.FlowCollector;
import flow.HotFlow;
import flow.SharedFlowContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Flow helpers.
 */
public final class Flows {
    private Flows() {
    }

    /**
     * Runs the suspend action (collector, cause). When it fails with another error than cause,
     * cause is added to it as suppressed.
     */
    public static Object invokeSafely(FlowCollector collector, Function3 action, Throwable cause, Continuation<Object> continuation) {
        CatchContinuation frame;
        // A frame of this kind with the sign bit set means this method is being resumed, and
        // clearing the bit restores its label. Any other continuation belongs to the caller, so a
        // new frame wraps it.
        if (continuation instanceof CatchContinuation && (((CatchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CatchContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CatchContinuation(continuation);
        }
        try {
            if (frame.label == 0) {
                // The cause is kept in the frame because the catch below must still see it when
                // the action fails after a resumption.
                frame.cause = cause;
                frame.label = 1;
                Object outcome = action.invoke(collector, cause, frame);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
            } else {
                // On resumption the action's outcome is in frame.result, and a failure is rethrown
                // here so the catch can add the cause.
                ResultKt.throwOnFailure(frame.result);
            }
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // The cause is skipped when it is the error itself, because Throwable.addSuppressed
            // rejects self-suppression. A null cause adds nothing.
            if (frame.cause != null && frame.cause != error) {
                error.addSuppressed(frame.cause);
            }
            throw error;
        }
    }

    /** Emits every element of the channel to the collector; with consume the channel is cancelled at the end. */
    public static Object emitAll(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation<Object> continuation) {
        SharedFlowContinuation frame;
        if (continuation instanceof SharedFlowContinuation && (((SharedFlowContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SharedFlowContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SharedFlowContinuation(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            Object hasNext;
            if (frame.label == 0) {
                // The collector, channel, consume flag and iterator go into frame fields so a
                // resumed call can continue without its arguments.
                frame.collector = collector;
                frame.sharedFlow = channel;
                frame.started = consume;
                frame.bufferState = channel.iterator();
                // Null means the iterator has not yet been asked for the next element.
                hasNext = null;
            } else {
                ResultKt.throwOnFailure(frame.value);
                // Label 1 resumed with hasNext's answer, label 2 after an emit.
                hasNext = frame.label == 1 ? frame.value : null;
            }
            while (true) {
                if (hasNext == null) {
                    // Label 1 is set before hasNext, so a resumption reads the answer from
                    // frame.value. Label 2 is set before emit, so a resumption asks hasNext again.
                    frame.label = 1;
                    hasNext = frame.bufferState.hasNext(frame);
                    if (hasNext == suspended) {
                        return suspended;
                    }
                }
                if (!(Boolean) hasNext) {
                    break;
                }
                hasNext = null;
                frame.label = 2;
                if (frame.collector.emit(frame.bufferState.next(), frame) == suspended) {
                    return suspended;
                }
            }
        } catch (Throwable error) {
            // With consume set, the channel is cancelled on failure as well as at the normal end,
            // so both ways out of the loop cancel it.
            if (frame.started) {
                frame.sharedFlow.cancel(null);
            }
            throw error;
        }
        if (frame.started) {
            frame.sharedFlow.cancel(null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Fuses a context and buffer into a hot flow: a request the hot flow already meets (no
     * buffer, or one conflated value) returns it unchanged, any other runs it through a channel.
     */
    public static Flow fuseStateFlow(HotFlow flow, CoroutineContext context, int capacity, BufferOverflow overflow) {
        // A null context and EmptyContext both mean no context change.
        boolean sameContext = context == null || context == app.context.EmptyContext.INSTANCE;
        // A rendezvous or -3 capacity with SUSPEND overflow asks for nothing beyond the hot flow
        // itself, so the flow is returned as it is.
        if (sameContext && (capacity == Channel.RENDEZVOUS || capacity == -3) && overflow == BufferOverflow.SUSPEND) {
            return flow;
        }
        // Rendezvous, one or CONFLATED capacity with DROP_OLDEST amounts to one conflated value,
        // so the flow is returned unchanged here too.
        if (sameContext && (capacity == Channel.RENDEZVOUS || capacity == 1 || capacity == Channel.CONFLATED) && overflow == BufferOverflow.DROP_OLDEST) {
            return flow;
        }
        // Every other request, including any real context, wraps the flow. A null context is
        // passed on as EmptyContext.
        return new ChannelFlow(flow, context == null ? app.context.EmptyContext.INSTANCE : context, capacity, overflow);
    }
}
