/*
 * A HandlerHolder subclass whose only addition is an integer kind, fixed at construction.
 */
package A;

import app.common.HandlerHolder;

/** The process-wide handler holder of {@code app.util.Pools}, tagged with its kind. */
public final class TaggedHandlerHolder extends HandlerHolder {
    public final int kind;

    public TaggedHandlerHolder(int kind) {
        this.kind = kind;
    }
}
