/*
 * Separates an upstream flow from its collector with a channel. collectSafely creates the channel,
 * launches a coroutine that collects the upstream into a SendingCollector, and feeds the caller's
 * collector from the channel. The producer closes the channel when the upstream ends and passes
 * along any failure, so the consuming side learns of it through the channel rather than by an
 * exception in the producer coroutine.
 */
package w6;

import flow.Flow;
import flow.FlowCollectContinuation;
import flow.FlowCollector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Runs the upstream flow in its own coroutine (in the collector's context plus context) and
 * hands its values over a channel of the given capacity, so producer and collector run apart.
 */
public final class ChannelFlow extends AbstractFlow {
    public final Flow upstream;
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow overflow;

    public ChannelFlow(Flow upstream, CoroutineContext context, int capacity, BufferOverflow overflow) {
        this.upstream = upstream;
        this.context = context;
        this.capacity = capacity;
        this.overflow = overflow;
    }

    @Override
    protected Object collectSafely(FlowCollector collector, Continuation continuation) {
        // A capacity of -3 is replaced by Channel.BUFFERED; any other value is passed to Channel
        // as it is, together with the overflow policy.
        Channel channel = ChannelKt.Channel(capacity == -3 ? Channel.BUFFERED : capacity, overflow, null);
        v6.SendingCollector producer = new v6.SendingCollector(channel);
        // The scope adds this flow's context to the collector's context, and on a clash of keys
        // the elements of this flow's context win.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(continuation.getContext().plus(context)),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, started) -> collectTo(producer, passThrough(started)));
        return Flows.emitAll(collector, channel, true, continuation);
    }

    /** Collects the upstream into the producer and closes it, with the failure if there is one. */
    public Object collectTo(v6.SendingCollector producer, Continuation<Object> continuation) {
        FlowCollectContinuation frame;
        if (continuation instanceof FlowCollectContinuation && (((FlowCollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (FlowCollectContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FlowCollectContinuation(this, (ContinuationImpl) continuation);
        }
        try {
            if (frame.label == 0) {
                // The producer is kept in the frame because the close calls below must reach it
                // after a resumption.
                frame.sourceFlow = producer;
                frame.label = 1;
                Object outcome = upstream.collect(producer, frame);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
            } else {
                ResultKt.throwOnFailure(frame.result);
            }
            frame.sourceFlow.close(null);
        } catch (Throwable error) {
            // The failure is not rethrown: it reaches the collector through the closed channel,
            // and collectTo completes normally.
            frame.sourceFlow.close(error);
        }
        return Unit.INSTANCE;
    }

    // A frame that only hands its outcome on to the coroutine that started it.
    private static ContinuationImpl passThrough(Continuation started) {
        return new ContinuationImpl(started) {
            @Override
            public Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }
}
