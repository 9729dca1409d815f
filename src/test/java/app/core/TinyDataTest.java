/*
 * Tests DispatchHolder's tiny-data queue. Items sent before init wait in the list held by
 * secondaryPayload, and init with a channel sends them as SEND_TINYDATA service intents whose JSON
 * payload gains channel, package, id and timestamp. The tests cover a null channel leaving items
 * queued, the queue cap and the input checks. They also cover batch mode, where the BatchScheduler
 * in primaryPayload collects items and a flush task sends them as one JSON array.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.push.gk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import app.dispatch.TaskRunner;
import app.schedule.BatchScheduler;

@RunWith(RobolectricTestRunner.class)
public class TinyDataTest {
    private Application app;
    private DispatchHolder client;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PushTestState.reset(app);
        client = new DispatchHolder(0);
    }

    private ArrayList<?> queue() {
        return (ArrayList<?>) client.secondaryPayload;
    }

    @Test
    public void itemsWaitForInitAndAreSentThroughTheServiceAfterIt() throws Exception {
        PushTestState.registered(app);
        // sendOrQueueItem returns true for an accepted item, whether it is sent or only queued.
        assertTrue(client.sendOrQueueItem(new gk("launch", "1")));
        assertEquals(1, queue().size());

        // With true as the third argument, init sends the queue at once; the batch test passes
        // false and items go to the scheduler instead.
        client.init(app, "main", true);

        assertTrue(queue().isEmpty());
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull(sent);
        assertEquals("com.xiaomi.mipush.SEND_TINYDATA", sent.getAction());
        JSONObject item = PushTestState.payload(sent);
        assertEquals("launch", item.getString("name"));
        assertEquals("main", item.getString("channel"));
        assertEquals(app.getPackageName(), item.getString("pkg"));
        assertFalse(item.getString("id").isEmpty());
        assertTrue(item.getLong("timestamp") > 0);
    }

    @Test
    public void itemWithoutAnyChannelStaysQueued() {
        PushTestState.registered(app);
        // With no channel given at init and none on the item, the item stays queued and no service
        // starts.
        client.init(app, null, true);

        assertTrue(client.sendOrQueueItem(new gk("launch", "1")));

        assertEquals(1, queue().size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void queueKeepsTheNewestHundredAndRejectsInvalidItems() {
        // After 120 items plus a repeat of e119, the queue holds only the newest 100: e0 to e19
        // are dropped, e20 comes first, and the repeat does not push e20 out.
        for (int i = 0; i < 120; i++) {
            client.sendOrQueueItem(new gk("e" + i, "d"));
        }
        client.sendOrQueueItem(new gk("e119", "d"));

        assertEquals(100, queue().size());
        assertEquals("e20", ((gk) queue().get(0)).b_5());
        // An empty name or a null item is rejected with false.
        assertFalse(client.sendOrQueueItem(new gk("", "d")));
        assertFalse(client.sendOrQueueItem(null));
    }

    @Test
    public void batchModeQueuesOnTheSchedulerAndFlushesOneBatch() throws Exception {
        PushTestState.registered(app);
        client.init(app, "main", false);
        BatchScheduler scheduler = (BatchScheduler) client.primaryPayload;
        gk item = new gk("launch", "1");
        item.a("main");

        // The first item makes the scheduler create a flush future.
        new TaskRunner(scheduler, item, 6, false).run();
        ScheduledFuture<?> future = (ScheduledFuture<?>) scheduler.future;
        assertNotNull(future);
        // Even after the future is cancelled, the next item reuses it rather than scheduling a new
        // one while a batch is pending.
        future.cancel(false);
        new TaskRunner(scheduler, new gk("stop", "2"), 6, false).run();
        assertTrue(future == scheduler.future);

        ((Runnable) scheduler.flushTask).run();

        // Running the flush task by hand sends both items as one JSON array in arrival order.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.xiaomi.mipush.SEND_TINYDATA", sent.getAction());
        JSONArray batch = new JSONArray(new String(sent.getByteArrayExtra("mipush_payload"), StandardCharsets.UTF_8));
        assertEquals(2, batch.length());
        assertEquals("stop", batch.getJSONObject(1).getString("name"));
        ((Runnable) scheduler.flushTask).run();
        // A second flush with nothing left clears the future.
        assertNull(scheduler.future);
    }
}
