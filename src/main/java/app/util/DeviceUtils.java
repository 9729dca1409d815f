/*
 * Static device helpers. They read and cache the Android ID, copy JSON properties while turning
 * Date values into formatted strings, check a runtime permission through reflection, and measure
 * the real screen size in portrait-relative order. Each method catches Exception and returns or
 * keeps a fallback value instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class DeviceUtils {
    /**
     * An empty value means the ID is not read yet or unavailable, so an empty cache triggers
     * another read on the next call.
     */
    public static String androidId = "";
    public static final ManufacturerList brands;

    static {
        // A fixed list of three manufacturer names, filled once at class load.
        ManufacturerList stringList = new ManufacturerList();
        stringList.add("HUAWEI");
        stringList.add("OPPO");
        stringList.add("vivo");
        brands = stringList;
    }

    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                // A null from Settings is normalised to empty, so this method hands back an empty
                // string rather than that null.
                if (TextUtils.isEmpty(androidId)) {
                    androidId = "";
                }
            } catch (Exception ignored) {
            }
        }
        return androidId;
    }

    public static void copyFormatted(JSONObject source, JSONObject properties) {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = source.get(key);
                // Date values become strings through DateFormatter, except under "$time", whose
                // Date object is copied as is.
                if ((value instanceof Date) && !"$time".equals(key)) {
                    value = DateFormatter.format((Date) value);
                }
                properties.put(key, value);
            }
        } catch (Exception e) {
            // An exception stops the copy midway and leaves properties holding only the keys
            // copied so far.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            // Looked up reflectively on Z.PermissionCompat. A result of 0 means granted.
            if (((Integer) Z.PermissionCompat.class.getMethod("checkSelfPermission", Context.class, String.class).invoke(null, context, permission)).intValue() == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // A denied permission logs a manifest hint and returns false.
            com.bumptech.glide.AnalyticsLog.info("DeviceUtils", "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"" + permission + "\" />");
            return false;
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.info("DeviceUtils", e.toString());
            // If the reflective call itself fails, the permission is reported as granted.
            return true;
        }
    }

    public static int[] getScreenSize(Context context) {
        int[] size = {0, 0};
        try {
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int x = point.x;
            int y = point.y;
            // At rotation 0 or 180 the real size is used as is; at 90 or 270 width and height are
            // swapped. For example, a panel reported as 2400x1080 at rotation 90 yields {1080,
            // 2400}.
            size[0] = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) ? x : y;
            size[1] = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) ? y : x;
        } catch (Exception e) {
            // Without resources the result stays {0, 0}.
            if (context.getResources() != null) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                size[0] = displayMetrics.widthPixels;
                size[1] = displayMetrics.heightPixels;
            }
        }
        return size;
    }
}
