/*
 * Callback interface for elements left unprocessed when an actor closes.
 */
package flow;

/**
 * Gets each element an actor received but did not handle before it closed.
 */
public interface ElementAction {
    void onUndelivered(Object element, Throwable cause);
}
