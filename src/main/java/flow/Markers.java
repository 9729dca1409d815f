/*
 * Holds one unique sentinel object, compared by identity, whose toString reads NULL in logs.
 */
package flow;

/**
 * Stand-in values for flows that keep no nulls.
 */
public final class Markers {
    /** Stored in place of null. */
    public static final Object NULL = new Object() {
        @Override
        public String toString() {
            return "NULL";
        }
    };

    private Markers() {
    }
}
