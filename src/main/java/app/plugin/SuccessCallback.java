/*
 * Single-method callback that takes the untyped result of a successful task.
 */
package app.plugin;

/**
 * Receives the result of a task that succeeded.
 */
public interface SuccessCallback {
    void invoke(Object result);
}
