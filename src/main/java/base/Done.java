package base;

/**
 * The single "nothing to return" value.
 */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
