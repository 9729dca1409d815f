/*
 * An immutable bundle of what a factory needs to create a backend: the application context, a wall
 * clock and a monotonic clock, both as Clock implementations, and the backend's name. All four are
 * stored as passed and none is checked for null.
 */
package backend;

import android.content.Context;

import app.store.Clock;

/**
 * What a backend factory gets to create a backend: the application context, the wall and
 * monotonic clocks and the backend's name.
 */
public final class CreationContext {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public CreationContext(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
