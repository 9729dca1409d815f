// Stand-in for the Flutter host (embedding): the engine's native bridge, as far as the native-library loader logs through it.
package io.flutter.embedding.engine;

import android.util.Log;

/** Only the log line of the native-library loader. */
public final class FlutterJNI {
    private static final String TAG = "FlutterJNI";

    private FlutterJNI() {
    }

    /** Logs a line of the native-library loader. */
    public static void log(String message) {
        Log.v(TAG, message);
    }
}
