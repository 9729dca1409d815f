/*
 * Holds the three parts that every CreationContext shares, the application context, the wall clock
 * and the monotonic clock, so that a CreationContext needs only a backend name added to them. The
 * fields are final and stored as passed.
 */
package backend;

import android.content.Context;

import app.store.Clock;

/**
 * The shared parts of every backend's creation context: the application context, the wall clock
 * and the monotonic clock.
 */
public final class CreationContextFactory {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public CreationContextFactory(Context applicationContext, Clock wallClock, Clock monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
