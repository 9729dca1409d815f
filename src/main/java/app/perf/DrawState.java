/*
 * Mutable flag and callback list that DrawTracker reads on the first draw.
 */
package app.perf;

import java.util.ArrayList;

/**
 * Whether a view has drawn its first frame, and what waits for that frame.
 */
public final class DrawState {
    public boolean drawn;
    public final ArrayList<Runnable> callbacks = new ArrayList<>();
}
