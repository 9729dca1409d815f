/*
 * Two-method listener interface: one method takes the completed value, the other the thrown cause.
 */
package app.dispatch;

/** Receives the outcome of a future: its value, or the cause of its failure. */
public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
