/*
 * Mutable holder of a Context, set through the constructor or the public field; the no-argument
 * form leaves it null.
 */
package app.core;

import android.content.Context;

/** Holds the context the event dispatcher stores events through. */
public final class ContextHolder {
    public Context context;

    public ContextHolder() {
    }

    public ContextHolder(Context context) {
        this.context = context;
    }
}
