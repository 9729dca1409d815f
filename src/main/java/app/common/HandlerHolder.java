/*
 * Holds a main-looper handler, so tasks posted through it run on the main thread.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

/** Holds the handler that the analytics SDK posts its delayed page tasks to. */
public class HandlerHolder {
    public final Object handler = new Handler(Looper.getMainLooper());
}
