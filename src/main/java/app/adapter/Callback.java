/*
 * A Runnable that asks the session state to create its session again and stores the result in
 * pending.
 */
package app.adapter;

import camera.session.SessionState;

/** Kind 3: the metering session's error listener; it builds the session config again. */
public final class Callback implements Runnable {
    public final SessionState state;
    /**
     * Not read by run; the same action happens for every kind.
     */
    public final int kind;

    public Callback(SessionState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    /** The rebuilt config is kept in the state's pending field. */
    @Override
    public void run() {
        state.pending = state.createSession();
    }
}
