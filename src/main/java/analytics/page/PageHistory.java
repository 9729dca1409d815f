/*
 * Static fields shared across the whole process; callers update them directly, with no locking.
 */
package analytics.page;

/** The current and the previous page url, and when the page last changed. */
public final class PageHistory {
    public static long lastChangeTime;
    public static String previousUrl;
    public static String currentUrl;

    private PageHistory() {
    }
}
