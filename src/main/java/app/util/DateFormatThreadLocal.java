package app.util;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class DateFormatThreadLocal extends ThreadLocal {
    /** 0: date format, 1: handler for the current looper, otherwise a Random. */
    public final int kind;

    public DateFormatThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    public Object initialValue() {
        SimpleDateFormat simpleDateFormat = null;
        switch (this.kind) {
            case 0:
                // Locale.CHINA is a constant, so the default-locale branch is never reached.
                Locale locale = Locale.CHINA;
                try {
                    if (locale == null) {
                        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
                    }
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale);
                } catch (Exception e) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                    return simpleDateFormat;
                }
            case 1:
                // The main thread gets G6.MainThreadExecutor.instance(), other looper threads get a Handler on their own
                // looper, and threads without a looper get null.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return G6.MainThreadExecutor.instance();
                }
                if (Looper.myLooper() != null) {
                    Handler handler = new Handler(Looper.myLooper());
                    return new I.HandlerExecutor(handler);
                }
                return simpleDateFormat;
            default:
                return new Random();
        }
    }
}
