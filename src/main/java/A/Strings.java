/*
 * Appends two strings to a builder the caller supplies and returns the builder's whole text.
 */
package A;

/** Outlined string-builder helper. */
public final class Strings {
    private Strings() {
    }

    /** Appends both strings to the builder and returns its text. */
    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // The result includes any text the builder already held, not just the two appended
        // strings.
        return builder.toString();
    }
}
