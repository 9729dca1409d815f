/*
 * Mutable data holder for one push message, with public fields filled by the receiver and read
 * when the notification is built; nothing here validates them.
 */
package message;

import java.util.Map;

/**
 * A push message to show as a notification. openType: 1 opens the app, 2 the named activity,
 * 3 the url, 4 nothing. notifyType holds Notification.DEFAULT_* flags; notifyOption names the
 * notification channel.
 */
public final class PushMessage {
    public String appId;
    public String messageId;
    public String taskId;
    public String extData;
    public String messageSource;
    public String title;
    public String content;
    public String group;
    public String groupKey;
    public int notifyType;
    public String notifyOption;
    public int openType;
    public String activity;
    public String url;
    /**
     * Id under which the notification is posted.
     */
    public int notificationId;
    /**
     * Extra key-value pairs; may be null.
     */
    public Map<String, String> extras;
}
