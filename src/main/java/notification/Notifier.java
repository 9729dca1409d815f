/*
 * Posts a notification and, when one is given, its group summary through NotificationManager under
 * fixed ids.
 */
package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts one notification (under id) and its group summary (under summaryId).
 */
public final class Notifier {
    private final NotificationManager manager;
    public final int id;
    public final int summaryId;

    public Notifier(Context context, int id, int summaryId) {
        // The manager is looked up once at construction and reused for every update.
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.id = id;
        this.summaryId = summaryId;
    }

    /** Replaces the posted notification, and the summary when one is given. */
    public void update(Notification notification, Notification summary) {
        // Posting again under the same id replaces the notification already shown.
        manager.notify(id, notification);
        // Without a summary, any summary already posted is left as it is.
        if (summary != null) {
            manager.notify(summaryId, summary);
        }
    }
}
