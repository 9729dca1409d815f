package backend;

import android.content.Context;

import app.store.Clock;

/**
 * The shared parts of every backend's creation context: a is the application context, b the wall
 * clock and c the monotonic clock.
 */
public final class e_2 {
    public final Context a;
    public final Clock b;
    public final Clock c;

    public e_2(Context a, Clock b, Clock c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
