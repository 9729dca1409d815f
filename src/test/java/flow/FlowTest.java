/*
 * Calls the flow classes' suspend functions straight from Java, passing hand-made continuations
 * and comparing against the COROUTINE_SUSPENDED marker. The tests cover StateFlow delivery,
 * resumption after a collector suspends, exception handling, operator order and fusing into a
 * channel.
 */
package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    /**
     * Every value a collector received, in arrival order.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * Results handed to the caller's continuation; it stays empty while a collection never
     * finishes.
     */
    private final List<Object> outcomes = new ArrayList<>();
    private final Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    // The caller's continuation: no dispatcher, so a resume runs at once on the resuming thread.
    private final Continuation<Object> caller = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            outcomes.add(result);
        }
    };

    /**
     * Records each value and returns Unit, so this collector never suspends.
     */
    private final FlowCollector<Object> recorder = (value, k) -> {
        seen.add(value);
        return Unit.INSTANCE;
    };

    @Test
    public void stateFlowHandsCurrentValueThenChangesToEachCollector() {
        w6.StateFlow state = new w6.StateFlow("a");
        FlowWrapper wrapper = new FlowWrapper(state);
        // Collecting a StateFlow never completes, so collect returns the suspension marker after
        // delivering the current value.
        assertSame(suspended, wrapper.collect(recorder, caller));
        state.setValue("b");
        // Setting the same value again is not delivered twice, and emit updates the value just as
        // setValue does.
        state.setValue("b");
        state.emit("c", caller);
        assertEquals(Arrays.asList("a", "b", "c"), seen);
        List<Object> late = new ArrayList<>();
        wrapper.collect((value, k) -> late.add(value) ? Unit.INSTANCE : null, caller);
        // A collector that starts later gets only the current value, not the history.
        assertEquals(Arrays.asList("c"), late);
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void suspendedCollectResumesWhereItLeftOff() {
        w6.StateFlow state = new w6.StateFlow(1);
        List<Continuation<Object>> parked = new ArrayList<>();
        FlowCollector<Object> slow = (value, k) -> {
            seen.add(value);
            parked.add(k);
            return suspended;
        };
        assertSame(suspended, state.collect(slow, caller));
        // The collector is parked on its first value, so this change waits; resuming it then
        // delivers 2.
        state.setValue(2);
        assertEquals(Arrays.asList(1), seen);
        parked.get(0).resumeWith(Unit.INSTANCE);
        assertEquals(Arrays.asList(1, 2), seen);
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void errorReachesThrowingCollector() {
        IllegalStateException error = new IllegalStateException("boom");
        try {
            // The collector's exception leaves collect as the very same instance.
            new w6.StateFlow(null).collect(new ThrowingCollector(error), caller);
            fail();
        } catch (IllegalStateException e) {
            assertSame(error, e);
        }
        IllegalArgumentException other = new IllegalArgumentException("action");
        kotlin.jvm.functions.Function3<Object, Object, Object, Object> action = (collector, cause, k) -> {
            throw other;
        };
        try {
            // When the action itself throws, its exception surfaces with the collector's error
            // attached as suppressed.
            w6.Flows.invokeSafely(new ThrowingCollector(error), action, error, caller);
            fail();
        } catch (IllegalArgumentException e) {
            assertSame(error, e.getSuppressed()[0]);
        }
    }

    @Test
    public void operatorsKeepOrderDropRepeatsAndBufferThroughAChannel() throws InterruptedException {
        Function2<Object, Object, Object> block = (collector, k) -> ((FlowCollector<Object>) collector).emit(9, (Continuation) k);
        // The source emits 1, 1, 2 from the StartWithFlow chain and then 9 from block.
        Flow<Object> source = new w6.StartWithFlow(1, new w6.StartWithFlow(1, new w6.StartWithFlow(2, new u1.SourceFlow(block, 1))));
        new u1.SourceFlow(source, 0).collect(recorder, caller);
        // The outer SourceFlow drops the repeated 1.
        assertEquals(Arrays.asList(1, 2, 9), seen);
        seen.clear();
        Flow<Object> buffered = new w6.ChannelFlow(source, EmptyCoroutineContext.INSTANCE, 1, BufferOverflow.SUSPEND);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> buffered.collect(recorder, k));
        // Buffered through a one-slot channel that suspends when full, the source keeps all four
        // values in order. runBlocking gives the collection a coroutine to run in.
        assertEquals(Arrays.asList(1, 1, 2, 9), seen);
    }

    @Test
    public void fusingKeepsAHotFlowUnlessABufferIsAsked() {
        FlowWrapper wrapper = new FlowWrapper(new w6.StateFlow(0));
        // A capacity of 0 leaves the hot flow as it is, while asking for 8 wraps it in a
        // ChannelFlow.
        assertSame(wrapper, wrapper.fuse(app.context.EmptyContext.INSTANCE, 0, BufferOverflow.SUSPEND));
        assertTrue(wrapper.fuse(app.context.EmptyContext.INSTANCE, 8, BufferOverflow.SUSPEND) instanceof w6.ChannelFlow);
    }
}
