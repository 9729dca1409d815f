/*
 * Holds the Notifier for one shown notification.
 */
package notification;

/**
 * Owner of a shown notification; AssembleTask's default kind updates it through notifier.
 */
public final class NotificationController {
    /**
     * Posts the notification and its group summary.
     */
    public final Notifier notifier;

    public NotificationController(Notifier notifier) {
        this.notifier = notifier;
    }
}
