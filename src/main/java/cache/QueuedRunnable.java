/*
 * A loop that blocks on the reference queue taken from the holder's primaryPayload and passes each
 * cleared reference to the holder, one at a time, until the thread is interrupted. The kind is
 * only stored.
 */
package cache;

import app.core.DispatchHolder;

import java.lang.ref.ReferenceQueue;

/**
 * Kind 0: waits on the holder's reference queue and hands every reference the collector cleared
 * to {@link DispatchHolder#onReferenceReleased}; it stops when its thread is interrupted.
 */
public final class QueuedRunnable implements Runnable {
    private final DispatchHolder holder;
    public final int kind;

    public QueuedRunnable(DispatchHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The payload must be a ReferenceQueue; anything else throws ClassCastException before the
        // loop starts.
        ReferenceQueue<?> queue = (ReferenceQueue<?>) holder.primaryPayload;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // remove blocks until a reference is enqueued, and the cast requires that only
                // ResourceReference objects are registered with this queue.
                holder.onReferenceReleased((ResourceReference) queue.remove());
            } catch (InterruptedException e) {
                // An interrupt during the wait ends the loop at once, even though the exception
                // has already cleared the interrupt flag.
                return;
            }
        }
    }
}
