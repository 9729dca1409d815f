/*
 * Exposes a single static TaggedHandlerHolder, created once at class load with the argument 3.
 */
package app.util;

import A.TaggedHandlerHolder;

public abstract class Pools {
    public static final TaggedHandlerHolder POOL = new TaggedHandlerHolder(3);
}
