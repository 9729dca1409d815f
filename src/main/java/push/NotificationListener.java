/*
 * Callback contract: implementations receive the context, title, content and extra key-value pairs
 * of every notification once it is shown.
 */
package push;

import android.content.Context;

import java.util.Map;

/**
 * Told each time a push notification has been shown.
 */
public interface NotificationListener {
    void onNotificationShow(Context context, String title, String content, Map<String, String> extras);
}
