/*
 * Callback interface for the end of an actor's scope, given its cause.
 */
package flow;

/**
 * Told when an actor's scope completes; cause is null on normal completion.
 */
public interface CompletionAction {
    void onComplete(Throwable cause);
}
