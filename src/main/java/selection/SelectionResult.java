/*
 * Immutable pairing of a SelectionTarget with an EventHandler, stored exactly as passed.
 */
package selection;

import app.adapter.EventHandler;

/**
 * A selection target with the handler that serves it; either may be null.
 */
public final class SelectionResult {
    public final SelectionTarget target;
    public final EventHandler handler;

    public SelectionResult(SelectionTarget target, EventHandler handler) {
        this.target = target;
        this.handler = handler;
    }
}
