/*
 * Builds a push notification from its title, content, default flags, channel and group. On Android
 * O and later it makes sure the channel exists first, creating it with default importance; earlier
 * versions have no channels.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Builds a push notification from its parts; notifyOption is the channel (created when missing),
 * notifyType the Notification.DEFAULT_* flags.
 */
public final class NotificationFactory {
    /**
     * Channel used when notifyOption is null or empty.
     */
    public static final String DEFAULT_CHANNEL = "push";
    public String title;
    public String content;
    public int notifyType;
    public String notifyOption;
    public String groupKey;

    /** The notification, or null when it has neither title nor content. */
    public Notification build(Context context) {
        // Null and empty are treated alike; one of the two texts is enough to build.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return null;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id also serves as its user-visible name.
            String channel = TextUtils.isEmpty(notifyOption) ? DEFAULT_CHANNEL : notifyOption;
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing channel is reused as it is; its settings are not changed here.
            if (nm.getNotificationChannel(channel) == null) {
                nm.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        // Auto-cancel removes the notification when tapped, and the time shown is the build time.
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(notifyType)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // No group is set when groupKey is null or empty.
        if (!TextUtils.isEmpty(groupKey)) {
            builder.setGroup(groupKey);
        }
        return builder.build();
    }
}
