/*
 * Asks android.util.Log whether the "CameraX" tag is loggable at warning level.
 */
package app.diagnostics;

import android.util.Log;

/** Whether camera warnings are logged. */
public final class LogGate {
    private LogGate() {
    }

    public static boolean check() {
        return Log.isLoggable("CameraX", Log.WARN);
    }
}
