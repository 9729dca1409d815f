package view;

/**
 * State set used when a tint is applied: the empty set, i.e. the default state.
 */
public final class TintResources {
    public static final int[] STATES = new int[0];

    private TintResources() {
    }
}
