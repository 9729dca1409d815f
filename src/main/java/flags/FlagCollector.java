/*
 * Sparse boolean set of ints: add marks a flag, repeated adds change nothing, and flags never
 * added read false.
 */
package flags;

import android.util.SparseBooleanArray;

/** Collects int flags; get(flag) tells whether one was added. */
public final class FlagCollector extends SparseBooleanArray {
    public FlagCollector(int initialCapacity) {
        super(initialCapacity);
    }

    public void add(int flag) {
        put(flag, true);
    }
}
