/*
 * Lowercase hex digits indexed by digit value, so VALUES[10] is 'a'.
 */
package chars;

/** Hex digit table shared by the image code. */
public final class CharTable {
    public static final char[] VALUES = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
