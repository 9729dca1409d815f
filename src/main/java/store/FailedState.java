/*
 * StoreState carrying the read error together with the version in effect when it occurred.
 */
package store;

/**
 * Reading the data failed with error; the next read tries again.
 */
public final class FailedState extends StoreState {
    public final Throwable error;

    public FailedState(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
