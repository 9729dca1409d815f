/*
 * Checks PushHelper.showNotification for each open type the messages use. The posted notifications
 * and their pending intents are read back from Robolectric's notification manager. A further test
 * checks that an AssembleTask update replaces what a Notifier posted. The listener copies the
 * shown title, content and extras into a map for the asserts.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.core.AssembleTask;
import app.core.PushHelper;
import intents.PendingIntents;
import message.PushMessage;
import notification.NotificationController;
import notification.Notifier;
import registry.NotificationRegistry;

@RunWith(RobolectricTestRunner.class)
public class ShowNotificationTest {
    private Application app;
    /**
     * Shadow of the real service, so every post made by the code under test can be read back by
     * id.
     */
    private ShadowNotificationManager notifications;
    private final Map<String, String> shown = new HashMap<>();

    private final NotificationListener listener = new NotificationListener() {
        @Override
        public void onNotificationShow(Context context, String title, String content, Map<String, String> extras) {
            shown.put("title", title);
            shown.put("content", content);
            shown.putAll(extras);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Every message posts under id 7 with one extra; the open type picks the click action, as the
     * tests below show.
     */
    private PushMessage message(int openType) {
        PushMessage message = new PushMessage();
        message.title = "Hi";
        message.content = "News";
        message.messageId = "m1";
        message.appId = "app1";
        message.openType = openType;
        message.notificationId = 7;
        message.extras = Collections.singletonMap("k", "v");
        return message;
    }

    private void show(Map<String, String> map, PushMessage message, Notification summary) {
        // The first argument to showNotification is always null here.
        new PushHelper(map, message, new PendingIntents(), app, listener).showNotification(null, summary);
    }

    @Test
    public void urlMessageIsBuiltPostedWithItsSummaryAndTold() {
        PushMessage message = message(3);
        message.url = "https://example.org/a";
        message.groupKey = "g1";
        Notification summary = new Notification();

        show(Collections.<String, String>emptyMap(), message, summary);

        Notification posted = notifications.getNotification(7);
        assertNotNull(posted);
        // getSavedIntent returns the intent the PendingIntent wraps, so its action, data and
        // extras can be checked.
        Intent click = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("https://example.org/a", click.getDataString());
        assertEquals("m1", click.getStringExtra("msgId"));
        assertEquals(PendingIntents.ACTION_DELETED, shadowOf(posted.deleteIntent).getSavedIntent().getAction());
        // The summary is posted under the group key's hash code.
        assertSame(summary, notifications.getNotification("g1".hashCode()));
        // NotificationRegistry.ids is static, so ids from earlier tests may also be present; only
        // membership is checked.
        assertTrue(NotificationRegistry.ids.contains(7));
        assertEquals("Hi", shown.get("title"));
        assertEquals("v", shown.get("k"));
    }

    @Test
    public void activityMessageTargetsTheNamedClassAndGroupFromTheMap() {
        PushMessage message = message(2);
        message.activity = Activity.class.getName();

        show(Collections.singletonMap("emas_group", "news"), message, new Notification());

        Intent click = shadowOf(notifications.getNotification(7).contentIntent).getSavedIntent();
        assertEquals(Activity.class.getName(), click.getComponent().getClassName());
        // The group comes from the map's emas_group entry and is written back onto the message.
        assertEquals("news", message.group);
        assertNotNull(notifications.getNotification(0));
    }

    @Test
    public void appMessageOpensTheLaunchActivity() {
        show(Collections.<String, String>emptyMap(), message(1), null);

        Intent click = shadowOf(notifications.getNotification(7).contentIntent).getSavedIntent();
        assertEquals("com.btzm.ngyp.MainActivity", click.getComponent().getClassName());
        // With a null summary, only the message itself is posted.
        assertEquals(1, notifications.size());
    }

    @Test
    public void notificationUpdateReplacesThePostedOne() {
        Notification first = new Notification();
        Notification second = new Notification();
        NotificationController controller = new NotificationController(new Notifier(app, 3, 4));
        // The first run passes null as the second notification; the second run passes second in
        // both places.
        new AssembleTask(controller, first, null, 9).run();

        new AssembleTask(controller, second, second, 9).run();

        // Both ids 3 and 4 end up holding second, so whatever the first run posted there was
        // replaced.
        assertSame(second, notifications.getNotification(3));
        assertSame(second, notifications.getNotification(4));
    }
}
