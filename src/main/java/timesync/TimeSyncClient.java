/*
 * Keeps the process-wide network time offset in static fields; initialized tells whether offsetMs
 * has been set yet.
 */
package timesync;

/** The offset of the device clock from network time, once a time sync has set it. */
public final class TimeSyncClient {
    /** Guards initialized and offsetMs. */
    public static final Object LOCK = new Object();
    public static boolean initialized;
    /** Network time minus elapsedRealtime, in milliseconds. */
    public static long offsetMs;

    private TimeSyncClient() {
    }
}
