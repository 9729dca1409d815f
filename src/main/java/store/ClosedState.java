/*
 * Final StoreState carrying the cause of closing and the version at that moment.
 */
package store;

/**
 * The store is closed and its state no longer changes.
 */
public final class ClosedState extends StoreState {
    public final Throwable cause;

    public ClosedState(Throwable cause, int version) {
        super(version);
        this.cause = cause;
    }
}
