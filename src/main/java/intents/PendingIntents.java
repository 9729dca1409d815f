/*
 * Builds the click and dismiss pending intents of a push notification. Both use
 * FLAG_UPDATE_CURRENT, so an existing pending intent with the same request code takes the new
 * extras, and FLAG_IMMUTABLE, so the receiving side cannot alter them.
 */
package intents;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import message.PushMessage;

/**
 * Pending intents of a push notification.
 */
public final class PendingIntents {
    /** Broadcast (to the app's own package) when a push notification is dismissed. */
    public static final String ACTION_DELETED = "push.intent.NOTIFICATION_DELETED";

    /** Starts intent on a click; null when there is no intent. */
    public static PendingIntent contentIntent(Context context, PushMessage message, Intent intent, int requestCode) {
        if (intent == null) {
            return null;
        }
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Broadcasts ACTION_DELETED with the message's ids when the notification is dismissed. */
    public static PendingIntent deleteIntent(Context context, PushMessage message, int requestCode) {
        Intent intent = new Intent(ACTION_DELETED);
        // Setting the package limits delivery of the broadcast to this app's receivers.
        intent.setPackage(context.getPackageName());
        // The ids go under the keys appId, msgId and task_id, and a receiver must read them with
        // the same keys.
        intent.putExtra("appId", message.appId);
        intent.putExtra("msgId", message.messageId);
        intent.putExtra("task_id", message.taskId);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
