/*
 * Per-collector wake-up cell. The flow's writers call makePending, and the collector calls
 * takePending or awaitPending. Under the slot's monitor it holds either a raised flag or a parked
 * continuation, never both, so an update cannot be lost between the collector's check and its
 * suspension.
 */
package w6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * One collector's slot in a state flow: it either holds a pending-update flag or the suspended
 * collector waiting for the next update.
 */
public final class StateFlowSlot {
    private boolean pending;
    private CancellableContinuationImpl waiter;

    /** Clears and returns the pending flag. */
    public synchronized boolean takePending() {
        boolean was = pending;
        pending = false;
        return was;
    }

    /** Marks an update; a waiting collector is resumed instead. */
    public void makePending() {
        CancellableContinuationImpl resumed;
        synchronized (this) {
            resumed = waiter;
            waiter = null;
            if (resumed == null) {
                pending = true;
                return;
            }
        }
        // The waiter is resumed outside the monitor. The flag stays clear because the woken
        // collector rereads the state itself.
        resumed.resumeWith(Unit.INSTANCE);
    }

    /** Suspends until the next update, or returns at once when one is already pending. */
    public Object awaitPending(Continuation frame) {
        CancellableContinuationImpl continuation;
        synchronized (this) {
            if (pending) {
                pending = false;
                return Unit.INSTANCE;
            }
            // The frame is intercepted so the resumption runs on the collector's dispatcher. The
            // waiter is stored before the lock is released, so any later makePending finds it.
            continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(frame), 1);
            continuation.initCancellability();
            waiter = continuation;
        }
        // Returns the suspended marker unless the continuation was already resumed.
        return continuation.getResult();
    }
}
