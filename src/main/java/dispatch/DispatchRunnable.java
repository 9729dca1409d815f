/*
 * Runnable keyed by a kind code; every kind other than the one handled does nothing when run.
 */
package dispatch;

import analytics.AnalyticsMessages;
import analytics.AnalyticsSdk;

/** Queued task of the SDK; kind 18 asks the uploader to flush the stored events now. */
public final class DispatchRunnable implements Runnable {
    public final AnalyticsSdk sdk;
    public final int kind;

    public DispatchRunnable(AnalyticsSdk sdk, int kind) {
        this.sdk = sdk;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 18) {
                ((AnalyticsMessages) sdk.analytics.superProperties).sendFlushMessage(true);
            }
        } catch (Exception e) {
            // Any failure, including a failed cast of superProperties, is caught here and logged
            // only when logging is on.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }
}
