/*
 * Resolves a display name for an activity from the title it carries at run time, then from the
 * label declared for its component, and returns null when neither gives text.
 */
package app.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** Activity helpers of the page tracker. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activity's title, else its manifest label; null when neither can be had. */
    public static String getTitle(Activity activity) {
        if (activity == null) {
            return null;
        }
        CharSequence title = activity.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title.toString();
        }
        try {
            PackageManager pm = activity.getPackageManager();
            // Looks up this activity's own manifest entry by component name, with no flags.
            CharSequence label = pm.getActivityInfo(activity.getComponentName(), 0).loadLabel(pm);
            return TextUtils.isEmpty(label) ? null : label.toString();
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            return null;
        }
    }
}
