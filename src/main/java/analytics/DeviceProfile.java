/*
 * A singleton that, once init is called with a context, builds a JSON object of OS, device, app
 * version and screen size, and reads the Android id through the stored application context. Until
 * init has run, deviceInfo is null and getAndroidId returns an empty string.
 */
package analytics;

import app.util.DeviceUtils;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/** Device facts added to every event, collected once at start-up. */
public final class DeviceProfile {
    private static final DeviceProfile INSTANCE = new DeviceProfile();

    public JSONObject deviceInfo;
    private Context context;

    public static DeviceProfile getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, because it outlives any activity passed in.
        this.context = context.getApplicationContext();
        try {
            JSONObject info = new JSONObject();
            info.put("os", "Android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("app_version", this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName);
            int[] size = DeviceUtils.getScreenSize(this.context);
            info.put("screen_width", size[0]);
            info.put("screen_height", size[1]);
            // Assigned only after every put has succeeded, so a failure at any step leaves
            // deviceInfo unchanged (null on a first run).
            deviceInfo = info;
        } catch (Exception e) {
            // Any failure, such as the package lookup, is only logged, and init returns normally.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    public String getAndroidId() {
        return context == null ? "" : DeviceUtils.getAndroidId(context);
    }
}
