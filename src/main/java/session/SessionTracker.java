/*
 * Keeps a static start time that start sets once, plus an eagerly created singleton whose instance
 * holds no state.
 */
package session;

/** When the SDK's session keeping started in this process (wall clock, ms). */
public final class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();
    public static long startTime;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    /** Records the start once; later calls keep the first time. */
    public static synchronized void start() {
        // Zero means not yet started. Synchronization stops two concurrent first calls from both
        // setting the time.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
    }
}
