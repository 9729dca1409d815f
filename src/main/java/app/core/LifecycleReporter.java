/*
 * Final pair of a context and the lifecycle tracker whose pending events are to be reported; it
 * holds no logic of its own.
 */
package app.core;

import android.content.Context;

/**
 * Reports a message's recorded lifecycle events (TaskRunner type 7).
 */
public final class LifecycleReporter {
    public final LifecycleTracker tracker;
    public final Context context;

    public LifecycleReporter(Context context, LifecycleTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }
}
