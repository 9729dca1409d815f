/*
 * Tests ClientReportManager, which stores event items (kind 3) and perf items (kind 4) sent
 * through TaskRunner and schedules delayed uploads under the ids "100888" and "100889". setUp
 * resets shared push state and raises uploadDelay so scheduled uploads stay pending. cancelUploads
 * runs both in setUp and after each test, so no job is left over. The last test covers
 * LifecycleReporter, which sends the stored lifecycle events of a message once and then forgets
 * them.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.push.af;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

import app.clientdata.EventItem;
import app.clientdata.PerfItem;
import app.core.LifecycleReporter;
import app.core.LifecycleTracker;
import app.core.PushTestState;
import app.dispatch.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientReportTest {
    private Application app;
    private ClientReportManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PushTestState.reset(app);
        // A large delay keeps the upload pending during the test so it can be observed.
        ClientReportManager.uploadDelay = 3600;
        manager = new ClientReportManager(app);
        cancelUploads();
    }

    @After
    public void cancelUploads() {
        af.a(app).a("100888");
        af.a(app).a("100889");
    }

    @Test
    public void tenthEventUploadsAllAtOnceAndCancelsTheDelayedUpload() throws Exception {
        PushTestState.registered(app);
        // Nine events stay stored: an upload is scheduled and no service is started.
        for (int i = 0; i < 9; i++) {
            new TaskRunner(3, new EventItem("open", "n" + i, i), manager).run();
        }
        assertEquals(9, manager.eventCount());
        assertTrue(af.a(app).pending("100888"));
        assertNull(shadowOf(app).getNextStartedService());

        // The tenth event sends all ten in one service intent, clears the store and cancels the
        // delayed upload.
        new TaskRunner(3, new EventItem("open", "n9", 9), manager).run();

        assertEquals(0, manager.eventCount());
        assertFalse(af.a(app).pending("100888"));
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull(sent);
        JSONObject extras = PushTestState.payload(sent).getJSONObject("extra");
        assertEquals("event", extras.getString("report_type"));
        // items holds a JSON array as a string, with one element for each stored event.
        assertEquals(10, new JSONArray(extras.getString("items")).length());
    }

    @Test
    public void perfItemIsStoredAndItsUploadDelayed() {
        new TaskRunner(4, new PerfItem("connect", 120, 1), manager).run();

        assertEquals(1, manager.perfCount());
        assertTrue(af.a(app).pending("100889"));
    }

    @Test
    public void reportsStayStoredUntilRegisteredAndWithoutProcessorAreDropped() {
        // Without registration even ten perf items stay stored and nothing is started.
        for (int i = 0; i < 10; i++) {
            new TaskRunner(4, new PerfItem("connect", i, i), manager).run();
        }
        assertEquals(10, manager.perfCount());
        assertNull(shadowOf(app).getNextStartedService());

        // Without an event processor the event schedules no upload.
        manager.eventProcessor = null;
        new TaskRunner(3, new EventItem("open", "x", 1), manager).run();
        assertFalse(af.a(app).pending("100888"));
    }

    @Test
    public void lifecycleEventsOfAMessageAreSentOnce() throws Exception {
        PushTestState.registered(app);
        LifecycleTracker tracker = new LifecycleTracker();
        // pendingEvents maps a message id to its lifecycle events.
        tracker.pendingEvents.put("m1", new HashMap<>(Collections.singletonMap("onResume", "1")));
        LifecycleReporter reporter = new LifecycleReporter(app, tracker);

        // Kind 7 sends the events for "m1" and removes its entry, so the second run finds nothing
        // to send.
        new TaskRunner(7, "m1", reporter).run();

        Intent sent = shadowOf(app).getNextStartedService();
        JSONObject message = PushTestState.payload(sent);
        assertEquals("m1", message.getString("id"));
        assertEquals("sdk_start_activity", message.getString("type"));
        assertEquals("app1", message.getString("appId"));
        assertTrue(message.getJSONObject("extra").has("onResume"));
        assertTrue(tracker.pendingEvents.isEmpty());

        new TaskRunner(7, "m1", reporter).run();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
