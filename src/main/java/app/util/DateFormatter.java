/*
 * Formats dates with a per-thread SimpleDateFormat, because SimpleDateFormat is not thread-safe.
 * One DateFormatThreadLocal of kind 0 is registered in a static map and shared by all threads.
 */
package app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public abstract class DateFormatter {
    public static final HashMap<String, DateFormatThreadLocal> formatters = new HashMap<>();

    public static String format(Date date) {
        DateFormat dateFormat = getFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        if (dateFormat != null) {
            try {
                return dateFormat.format(date);
            } catch (IllegalArgumentException e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
        }
        // An empty string comes back when no format could be built or when formatting throws
        // IllegalArgumentException.
        return "";
    }

    private static SimpleDateFormat getFormat(String pattern, Locale locale) {
        DateFormatThreadLocal dateFormatThreadLocal;
        if (TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss.SSS")) {
            return null;
        }
        // The class lock makes lookup and registration atomic, so concurrent first callers end up
        // sharing one holder.
        synchronized (DateFormatter.class) {
            dateFormatThreadLocal = (DateFormatThreadLocal) formatters.get("yyyy-MM-dd HH:mm:ss.SSS");
            if (dateFormatThreadLocal == null) {
                dateFormatThreadLocal = new DateFormatThreadLocal(0);
                // The holder is stored only when the calling thread's format was built. If it came
                // back null, the next call creates a new holder and tries again.
                if (dateFormatThreadLocal.get() != null) {
                    formatters.put("yyyy-MM-dd HH:mm:ss.SSS", dateFormatThreadLocal);
                }
            }
        }
        // Each thread builds its own format lazily on its first get.
        return (SimpleDateFormat) dateFormatThreadLocal.get();
    }
}
