/*
 * Abstract base that fixes each state's version at construction; subclasses add their payload.
 */
package store;

/**
 * A state of a data store's in-memory cache; a higher version is newer.
 */
public abstract class StoreState {
    public final int version;

    protected StoreState(int version) {
        this.version = version;
    }
}
