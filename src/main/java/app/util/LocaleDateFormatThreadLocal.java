/*
 * Gives each thread its own SimpleDateFormat with the fixed millisecond timestamp pattern. It is
 * built for the stored locale, or for LocalizedDateFormatter's default when that locale is null.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LocaleDateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    public final Locale locale;

    public LocaleDateFormatThreadLocal(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final SimpleDateFormat initialValue() {
        Locale locale = this.locale;
        try {
            if (locale == null) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", LocalizedDateFormatter.DEFAULT_LOCALE);
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
        } catch (Exception e) {
            // Any construction failure yields null, which LocalizedDateFormatter treats as having
            // no format.
            return null;
        }
    }
}
