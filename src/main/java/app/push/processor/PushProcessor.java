/*
 * Immutable marker value whose only state is its kind number, fixed at construction.
 */
package app.push.processor;

/**
 * A message processor slot of the heytap push service, told apart by kind (PushServiceHolder adds
 * 1, then 0).
 */
public final class PushProcessor {
    public final int kind;

    public PushProcessor(int kind) {
        this.kind = kind;
    }
}
