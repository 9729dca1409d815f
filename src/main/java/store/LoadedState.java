/*
 * StoreState pairing the stored value, possibly null, with its data version.
 */
package store;

/**
 * The data as read or last written.
 */
public final class LoadedState extends StoreState {
    public final Object value;

    public LoadedState(Object value, int version) {
        super(version);
        this.value = value;
    }
}
