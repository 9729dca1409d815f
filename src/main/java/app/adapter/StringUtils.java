/*
 * Two concatenation helpers; neither adds a separator between the parts.
 */
package app.adapter;

/**
 * Small string helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The property-name list with name appended. */
    public static String appendPropertyName(String names, String name) {
        // concat throws NullPointerException if either names or name is null.
        return names.concat(name);
    }

    /** The preference key of a store plug-in: its type followed by the key. */
    public static String buildPreferenceKey(StringBuilder sb, String type, String key) {
        // The caller's builder is changed in place, so any text it already held comes first in the
        // result.
        return sb.append(type).append(key).toString();
    }
}
