/*
 * Callback interface that adds a prepared notice to the loading callback.
 */
package hls;

import loading.LoadingCallback;

/** Told when a period wants to load more and when it is prepared. */
public interface PeriodCallback extends LoadingCallback {
    void onPeriodPrepared(StreamingPeriod period);
}
