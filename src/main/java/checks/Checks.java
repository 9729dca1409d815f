/*
 * Precondition helpers: when the condition is false, checkState throws IllegalStateException and
 * checkArgument throws IllegalArgumentException.
 */
package checks;

/** Argument and state checks. */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
