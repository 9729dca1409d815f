/*
 * Trims and parses the content as a decimal int. " 3 " gives 3, while "abc" or null gives -1.
 */
package app.parse;

/**
 * Reads the status number of a status command's content.
 */
public final class StatusParser {
    /** The number in content, or -1 when it holds none. */
    public static int parseStatus(String content) {
        try {
            return Integer.parseInt(content.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
