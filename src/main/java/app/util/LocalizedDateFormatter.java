/*
 * Formats a date with the fixed timestamp pattern in a locale the caller chooses. It keeps one
 * per-thread format holder per country code in a static map guarded by the class lock.
 */
package app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public abstract class LocalizedDateFormatter {
    /**
     * Used whenever the caller passes a null locale.
     */
    public static final Locale DEFAULT_LOCALE = Locale.CHINA;
    public static final HashMap<String, LocaleDateFormatThreadLocal> formatters = new HashMap<>();

    public static String format(Date date, Locale locale) {
        DateFormat dateFormat = getFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
        if (dateFormat != null) {
            try {
                return dateFormat.format(date);
            } catch (IllegalArgumentException e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
        }
        // Returns empty when no format exists or when formatting throws IllegalArgumentException.
        return "";
    }

    private static SimpleDateFormat getFormat(String pattern, Locale locale) {
        LocaleDateFormatThreadLocal localeDateFormatThreadLocal;
        if (TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss.SSS")) {
            return null;
        }
        synchronized (LocalizedDateFormatter.class) {
            // The key is the pattern, an underscore and the country code, so a null locale maps to
            // pattern + "_CN". Locales that share a country share one holder, built for whichever
            // locale came first.
            StringBuilder key = new StringBuilder("yyyy-MM-dd HH:mm:ss.SSS_").append(locale == null ? DEFAULT_LOCALE.getCountry() : locale.getCountry());
            HashMap hashMap = formatters;
            localeDateFormatThreadLocal = (LocaleDateFormatThreadLocal) hashMap.get(key.toString());
            if (localeDateFormatThreadLocal == null) {
                localeDateFormatThreadLocal = new LocaleDateFormatThreadLocal(locale);
                // A holder is stored only if this thread's format was built; a null result leaves
                // the map unchanged, so the next call tries again.
                if (localeDateFormatThreadLocal.get() != null) {
                    // The key is rebuilt exactly like the lookup key above, so later lookups find
                    // this entry.
                    hashMap.put(new StringBuilder("yyyy-MM-dd HH:mm:ss.SSS_").append((locale == null ? DEFAULT_LOCALE : locale).getCountry()).toString(), localeDateFormatThreadLocal);
                }
            }
        }
        // Threads other than the creator build their own format on their first get.
        return (SimpleDateFormat) localeDateFormatThreadLocal.get();
    }
}
