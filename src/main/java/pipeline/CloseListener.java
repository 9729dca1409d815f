/*
 * Runnable that closes a NodeHolder when its surface has terminated.
 */
package pipeline;

import capture.NodeHolder;

/** Closes a reader once its surface has terminated; kind 0 primary, 1 postview, 2 secondary. */
public final class CloseListener implements Runnable {
    public final NodeHolder holder;
    /**
     * Identifies the surface; run does not use it and closes the same way for every kind.
     */
    public final int kind;

    public CloseListener(NodeHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null holder makes this a no-op.
        if (holder != null) {
            holder.close();
        }
    }
}
