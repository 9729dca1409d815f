/*
 * Mutable holder that passes three collaborators around as one object; each field is null until it
 * is set.
 */
package view;

import app.adapter.Dispatcher;
import app.core.ContextHolder;
import app.runtime.TaggedHolder;

/**
 * What the event dispatcher works with: the event assembly helper (in the TaggedHolder), the
 * thread for asynchronous events, and the context.
 */
public final class HandlerBundle {
    public TaggedHolder taggedHolder;
    public Dispatcher dispatcher;
    public ContextHolder contextHolder;
}
