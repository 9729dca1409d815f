package A;

import app.common.HandlerHolder;

/** The process-wide handler holder of {@code app.util.Pools}, tagged with its kind. */
public final class W_2 extends HandlerHolder {
    public final int kind;

    public W_2(int kind) {
        this.kind = kind;
    }
}
