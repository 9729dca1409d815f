/*
 * Mutable hot flow that keeps one non-null state under its own monitor, storing null as
 * Markers.NULL and unwrapping it on the way out. Every write goes through updateState, which swaps
 * the state and then flags every registered slot. Each collect call registers its own slot, emits
 * the current state when it differs from what it last emitted, and suspends in the slot until
 * flagged. Collection never returns normally; it leaves only by an exception, which removes its
 * slot.
 */
package w6;

import flow.FlowCollector;
import flow.Markers;
import flow.MutableHotFlow;
import flow.StateContinuation;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.JobKt;

/**
 * A state flow: it always holds one value, hands it to every new collector and then each change.
 * Equal values are not emitted again. Null is kept as Markers.NULL.
 */
public class StateFlow implements MutableHotFlow {
    /**
     * A private marker checked by identity, so a new collector's first pass always emits.
     */
    private static final Object NONE = new Object();
    private Object state;
    /**
     * One slot per active collection, read and changed only under the monitor.
     */
    private final ArrayList<StateFlowSlot> slots = new ArrayList<>();

    public StateFlow(Object initial) {
        state = initial == null ? Markers.NULL : initial;
    }

    public Object getValue() {
        Object current;
        synchronized (this) {
            current = state;
        }
        return current == Markers.NULL ? null : current;
    }

    public void setValue(Object value) {
        updateState(null, value == null ? Markers.NULL : value);
    }

    /** Sets update only while the value equals expect; true also when it already equals update. */
    public boolean compareAndSet(Object expect, Object update) {
        return updateState(expect == null ? Markers.NULL : expect, update == null ? Markers.NULL : update);
    }

    private boolean updateState(Object expected, Object newState) {
        StateFlowSlot[] waiting;
        synchronized (this) {
            // A null expected value is setValue's unconditional write. compareAndSet never passes
            // null, because it maps null to Markers.NULL.
            if (expected != null && !state.equals(expected)) {
                return false;
            }
            // Writing an equal value changes nothing and wakes no collector, but still counts as
            // success.
            if (state.equals(newState)) {
                return true;
            }
            state = newState;
            // Slots are copied under the lock and flagged after it, so a collector is never
            // resumed while this flow's monitor is held.
            waiting = slots.toArray(new StateFlowSlot[0]);
        }
        for (StateFlowSlot slot : waiting) {
            slot.makePending();
        }
        return true;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Setting the value never suspends, so emit always completes at once.
        setValue(value);
        return Unit.INSTANCE;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        StateContinuation frame;
        if (continuation instanceof StateContinuation && (((StateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (StateContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StateContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            if (frame.label == 0) {
                ResultKt.throwOnFailure(frame.result);
                StateFlowSlot slot = new StateFlowSlot();
                synchronized (this) {
                    slots.add(slot);
                }
                frame.collector = collector;
                frame.stateFlow = this;
                frame.stateMachine = slot;
                frame.value = NONE;
            } else {
                // Resumed after an emit (1) or after waiting for a change (2).
                ResultKt.throwOnFailure(frame.result);
            }
            while (true) {
                // A cancelled job throws here, which reaches the catch and unregisters the slot.
                JobKt.ensureActive(frame.getContext());
                Object newState;
                synchronized (this) {
                    newState = state;
                }
                // States are compared with equals, so values written between two passes are
                // skipped. Example: with state A, writing B and then A before the collector reads
                // emits nothing.
                if (frame.value == NONE || !newState.equals(frame.value)) {
                    frame.value = newState;
                    frame.label = 1;
                    if (frame.collector.emit(newState == Markers.NULL ? null : newState, frame) == suspended) {
                        return suspended;
                    }
                }
                // The flag is taken only after the state is read, so a write landing between the
                // two leaves the flag set, and the loop reads again instead of waiting.
                if (!frame.stateMachine.takePending()) {
                    frame.label = 2;
                    if (frame.stateMachine.awaitPending(frame) == suspended) {
                        return suspended;
                    }
                }
            }
        } catch (Throwable error) {
            // The collection ends here (cancelled or failed), so its slot stops receiving updates.
            synchronized (this) {
                slots.remove(frame.stateMachine);
            }
            throw error;
        }
    }
}
