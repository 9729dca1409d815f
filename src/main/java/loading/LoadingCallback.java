/*
 * Callback through which a loader asks its owner to keep loading.
 */
package loading;

/** Told when a loader wants to continue loading. */
public interface LoadingCallback {
    void onContinueLoadingRequested(ContinuousLoader loader);
}
