/*
 * Watches SDK settings in a content provider and applies changes to the running SDK. onChange
 * compares the changed URI with the URIs from Analytics: the two property URIs carry one integer
 * read through the ResolverHolder, the page-close URI disables the SDK and the unique-id URI
 * enables it. Any failure is logged and leaves the settings as they were.
 */
package observers;

import analytics.AbstractDataApi;
import analytics.AnalyticsSdk;
import analytics2.Analytics;
import app.core.PushHelper;
import storage.ResolverHolder;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Reads a changed provider setting back into the SDK: the session interval, the auto-track mask,
 * and disable/enable. The flags tell disableSdk/enableSdk that the change came from here, so they
 * neither flush nor notify again.
 */
public final class SettingsObserver extends ContentObserver {
    /**
     * Static and set just before the call, so disableSdk and enableSdk can tell the change came
     * from this observer; they are not cleared here.
     */
    public static boolean disableFlag;
    public static boolean enableFlag;

    public SettingsObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        try {
            Analytics uris = Analytics.getInstance();
            // Both URIs carry a single integer, read as the first value of the query.
            if (uri.equals(uris.appEndProperties) || uri.equals(uris.pageViewProperties)) {
                String[] values = ((ResolverHolder) PushHelper.requireInstance().holder).query(uri);
                // A missing or empty value leaves the setting unchanged.
                if (values == null || values.length == 0 || values[0] == null) {
                    return;
                }
                // A value that is not an integer throws NumberFormatException, caught below, so
                // the config keeps its old value.
                int value = Integer.parseInt(values[0]);
                if (uri.equals(uris.appEndProperties)) {
                    AbstractDataApi.config.sessionIntervalTime = value;
                } else {
                    AbstractDataApi.config.autoTrackEventType = value;
                }
            } else if (uri.equals(uris.pageCloseProperties)) {
                disableFlag = true;
                AnalyticsSdk.disableSdk();
            } else if (uri.equals(uris.uniqueId)) {
                enableFlag = true;
                AnalyticsSdk.enableSdk();
            }
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }
}
