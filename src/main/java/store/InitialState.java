/*
 * Singleton state at version -1, below any version the coordinator hands out.
 */
package store;

/**
 * Nothing read yet.
 */
public final class InitialState extends StoreState {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
        super(-1);
    }
}
