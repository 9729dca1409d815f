package A;

/** Outlined string-builder helper. */
public final class o0_2 {
    private o0_2() {
    }

    /** Appends both strings to the builder and returns its text. */
    public static String n(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
