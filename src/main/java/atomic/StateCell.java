/*
 * Extends w6.StateFlow with the initial value given at construction and adds current(), which
 * returns the inherited getValue().
 */
package atomic;

/**
 * A state flow cell read with current() and changed with compareAndSet.
 */
public final class StateCell extends w6.StateFlow {
    public StateCell(Object initial) {
        super(initial);
    }

    public Object current() {
        return getValue();
    }
}
