/*
 * Immutable marker value whose only state is its kind number.
 */
package app.push.callback;

/**
 * A callback slot of the heytap push service, told apart by kind (PushServiceHolder adds 1, then 0).
 */
public final class PushCallback {
    public final int kind;

    public PushCallback(int kind) {
        this.kind = kind;
    }
}
