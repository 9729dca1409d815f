/*
 * Exercises the analytics SDK end to end under Robolectric, against a local CollectorServer that
 * each test starts fresh. Each test then checks one of three places: the content-provider event
 * table, the stored settings, or what the collector received. Event writes happen off the calling
 * thread, so tests poll with await, which also drains the main looper. Settings observers are
 * delivered by idling the main looper explicitly. Lifecycle tests drive a real Activity through
 * ActivityController and reach the page tracker and the session monitor by scanning the
 * dispatcher's listener list.
 */
package analytics;

import static analytics.AnalyticsTestSupport.await;
import static analytics.AnalyticsTestSupport.context;
import static analytics.AnalyticsTestSupport.messages;
import static analytics.AnalyticsTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.event.ActivityLifecycleDispatcher;
import analytics.event.ActivityLifecycleMonitor;
import analytics.event.ActivityPageTracker;
import analytics.event.EventType;
import analytics.module.ModuleManager;
import analytics.page.PageHistory;
import analytics2.Analytics;
import app.core.PushHelper;
import app.runtime.TaggedHolder;
import collector.CollectorServer;
import core.ClearSuperPropertiesTask;
import crypto.EncryptType;
import data.JsonDataHolder;
import storage.ResolverHolder;
import tasks.PropertyTask;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkTest {
    /**
     * Replaced in every setUp, so no test sees events another test sent.
     */
    private CollectorServer server;

    @Before
    public void setUp() throws Exception {
        // The start helper clears the SDK's static state before calling init, so each test begins
        // with a freshly initialized SDK. The flush test relies on the collector reading payloads
        // sent with Base64-AES and gzip on.
        server = AnalyticsTestSupport.start(EncryptType.TYPE_BASE64_AES, true);
    }

    @After
    public void tearDown() {
        // JUnit runs this after failed tests too, so the collector is always released before the
        // next test starts its own.
        server.stop();
    }

    /**
     * Reads a settings Uri through the ResolverHolder kept by PushHelper and returns the first
     * value. It returns null when the query gives an empty array, which lets callers await a value
     * appearing.
     */
    private static String stored(Object uri) {
        String[] values = ((ResolverHolder) PushHelper.requireInstance().holder).query((Uri) uri);
        return values.length == 0 ? null : values[0];
    }

    @Test
    public void initSetsUpStoresUrisAndWiring() {
        // Checks several results of init together: the static initialized flag, the stored app
        // key, and the events Uri built from the package name and provider authority. It also
        // checks that at least two lifecycle listeners were registered; later tests look up two of
        // them, the page tracker and the monitor.
        assertTrue(AbstractDataApi.initialized);
        assertEquals(AnalyticsTestSupport.APP_KEY, AnalyticsSdk.getInstance().appKey);
        // The events Uri is kept in the Analytics field named context; rows() queries the same
        // Uri.
        assertEquals(Uri.parse("content://" + context().getPackageName() + ".CdpDataContentProvider/events"),
                Analytics.getInstance().context);
        assertNotNull(messages().handler);
        assertTrue(((ActivityLifecycleDispatcher) TaggedHolder.instance.value).listeners.size() >= 2);
    }

    @Test
    public void trackStoresAnAssembledEventRow() throws Exception {
        AnalyticsSdk.getInstance().track("buy", new JSONObject().put("price", 3));
        // track returns before the row is written, so the test waits for exactly one row before
        // reading it.
        await(() -> rows().size() == 1);
        JSONObject row = rows().get(0);
        assertEquals("buy", row.getString("event"));
        assertEquals("track", row.getString("type"));
        assertTrue(row.getLong("time") > 0);
        JSONObject properties = row.getJSONObject("properties");
        assertEquals(3, properties.getInt("price"));
        // is_first_day, os and distinct_id are added by the SDK beside the caller's price
        // property; distinct_id must match getDistinctId at read time.
        assertTrue(properties.has("is_first_day"));
        assertEquals("Android", properties.getString("os"));
        assertEquals(AnalyticsSdk.getInstance().getDistinctId(), properties.getString("distinct_id"));
    }

    @Test
    public void flushSendsStoredEventsToTheCollectorAndDeletesThem() throws Exception {
        AnalyticsSdk.getInstance().track("open", new JSONObject().put("page", "home"));
        await(() -> rows().size() == 1);
        // The start helper uses a long flush interval and a large bulk size, so this explicit
        // flush message is what triggers the upload.
        messages().sendFlushMessage(true);
        // Success needs both halves: the collector received the event, and the local row was
        // deleted after the send.
        await(() -> server.events.size() == 1 && rows().isEmpty());
        assertEquals("open", server.events.get(0).getString("event"));
        assertEquals("home", server.events.get(0).getJSONObject("properties").getString("page"));
    }

    @Test
    public void superPropertiesAreMergedCaseInsensitivelyAndAddedToEvents() throws Exception {
        JsonDataHolder holder = (JsonDataHolder) Analytics.instance.superProperties;
        MultiTypeHolder queue = AnalyticsSdk.getInstance().taskQueue;
        // ProfileUpdateTask merges keys without regard to case, so posting "plan" after "Plan"
        // replaces the old key instead of adding a second one. The await on plan == b assumes the
        // queue applies the two tasks in posting order.
        queue.postTask(new ProfileUpdateTask(new JSONObject().put("Plan", "a").put("city", "x")));
        queue.postTask(new ProfileUpdateTask(new JSONObject().put("plan", "b")));
        await(() -> ((JSONObject) holder.get()).optString("plan").equals("b"));
        assertFalse(((JSONObject) holder.get()).has("Plan"));
        AnalyticsSdk.getInstance().track("e", new JSONObject());
        await(() -> rows().size() == 1);
        // The super property city, set before this event, is copied into the event's properties.
        assertEquals("x", rows().get(0).getJSONObject("properties").getString("city"));
        // The PropertyTask posted for key city is expected to remove that key from the super
        // properties.
        queue.postTask(new PropertyTask("city", 19));
        await(() -> !((JSONObject) holder.get()).has("city"));
        queue.postTask(new ClearSuperPropertiesTask(3));
        await(() -> ((JSONObject) holder.get()).length() == 0);
    }

    @Test
    public void settingsAreWrittenToTheProviderAndReadBackByTheObserver() throws Exception {
        Analytics uris = Analytics.getInstance();
        // Each setter writes to the provider before returning, so the values are checked without
        // waiting. The session interval is stored under appEndProperties and the auto-track mask
        // under pageViewProperties.
        AnalyticsSdk.setSessionIntervalTime(1000);
        assertEquals("1000", stored(uris.appEndProperties));
        AnalyticsSdk.setAutoTrackEventType(5);
        assertEquals("5", stored(uris.pageViewProperties));
        AnalyticsSdk.enableAutoTrack(EventType.APP_END);
        // enableAutoTrack combines the APP_END flag with the stored mask 5, and the stored value
        // becomes 7.
        assertEquals("7", stored(uris.pageViewProperties));

        // another process changes the value: the observer copies it into the config
        ((ResolverHolder) PushHelper.requireInstance().holder).write((Uri) uris.appEndProperties, new JSONObject().put("value", 2000));
        // The observer callback is posted to the main looper; idling it delivers the change. The
        // value written as {"value":2000} then shows up in config.sessionIntervalTime.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, AbstractDataApi.config.sessionIntervalTime);

        AnalyticsSdk.disableSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AbstractDataApi.disabled);
        // Disabling the SDK also stores "0" under pageCloseProperties, besides setting the static
        // disabled flag.
        assertEquals("0", stored(uris.pageCloseProperties));
        AnalyticsSdk.getInstance().track("dropped", new JSONObject());
        AnalyticsSdk.enableSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AbstractDataApi.disabled);
    }

    @Test
    public void lifecycleKeepsSessionAppEndDataAndPageProperties() throws Exception {
        // Only APP_PAGE_CLOSE is auto-tracked here. Resuming the activity records its canonical
        // class name as the current page url.
        AbstractDataApi.config.autoTrackEventType = EventType.APP_PAGE_CLOSE.getEventValue();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        Analytics uris = Analytics.getInstance();
        assertEquals(Activity.class.getCanonicalName(), PageHistory.currentUrl);
        // Idling for 400 ms lets delayed main-looper work run, after which the tracker holds one
        // page-properties entry and a start time is stored under appEndData.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, findPageTracker().pageProperties.size());
        await(() -> stored(uris.appEndData) != null);

        controller.pause();
        // Pausing clears the tracker's page properties.
        assertTrue(findPageTracker().pageProperties.isEmpty());
        controller.stop();
        // Stopping the activity stores the app-end JSON under superProperties. Its app_start_time
        // must equal the value earlier stored under appEndData.
        await(() -> stored(uris.superProperties) != null);
        JSONObject appEnd = new JSONObject(stored(uris.superProperties));
        assertTrue(appEnd.getLong("event_time") > 0);
        assertEquals(Long.parseLong(stored(uris.appEndData)), appEnd.getLong("app_start_time"));

        ActivityLifecycleMonitor monitor = findMonitor();
        // With a 300000 ms interval, the session just started is not timed out. With an interval
        // of 0, a 5 ms sleep is enough for the elapsed time to exceed it.
        AbstractDataApi.config.sessionIntervalTime = 300000;
        assertFalse(monitor.isSessionTimeOut());
        AbstractDataApi.config.sessionIntervalTime = 0;
        Thread.sleep(5);
        assertTrue(monitor.isSessionTimeOut());
    }

    @Test
    public void autotrackModuleRecordsPageViewAndPageClose() throws Exception {
        AbstractDataApi.config.autoTrackEventType = EventType.APP_PAGE_VIEW.getEventValue() | EventType.APP_PAGE_CLOSE.getEventValue();
        // Registering a module under this name makes the SDK emit page view and close events. The
        // start helper does not reset ModuleManager, so the finally block clears it for later
        // tests.
        ModuleManager.getInstance().modules.put("qd_analytics_module_autotrack", new Object());
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            controller.pause();
            // One resume followed by a pause gives exactly two rows: the view first, then the
            // close, which carries the activity's url.
            await(() -> rows().size() == 2);
            assertEquals("$AppPageView", rows().get(0).getString("event"));
            assertEquals("$AppPageClose", rows().get(1).getString("event"));
            assertEquals(Activity.class.getCanonicalName(), rows().get(1).getJSONObject("properties").getString("url"));
        } finally {
            ModuleManager.getInstance().modules.clear();
        }
    }

    @Test
    public void distinctIdIsStableAndLoginIdWins() {
        AnalyticsSdk sdk = AnalyticsSdk.getInstance();
        String id = sdk.getDistinctId();
        assertFalse(id.isEmpty());
        // After uniqueId is nulled, the test expects the same id back. A non-empty loginId then
        // takes precedence, and the last line sets the login id back to empty.
        AnalyticsSdk.getInstance().analytics.uniqueId = null;
        assertEquals(id, sdk.getDistinctId());
        sdk.loginId = "user-7";
        assertEquals("user-7", sdk.getDistinctId());
        sdk.loginId = "";
    }

    /**
     * Scans the dispatcher's listeners for the first ActivityPageTracker. If none is registered it
     * throws AssertionError, which fails the calling test.
     */
    private static ActivityPageTracker findPageTracker() {
        for (Object listener : ((ActivityLifecycleDispatcher) TaggedHolder.instance.value).listeners) {
            if (listener instanceof ActivityPageTracker) {
                return (ActivityPageTracker) listener;
            }
        }
        throw new AssertionError("no page tracker");
    }

    /**
     * Same scan as findPageTracker, but for the ActivityLifecycleMonitor used in the
     * session-timeout checks.
     */
    private static ActivityLifecycleMonitor findMonitor() {
        for (Object listener : ((ActivityLifecycleDispatcher) TaggedHolder.instance.value).listeners) {
            if (listener instanceof ActivityLifecycleMonitor) {
                return (ActivityLifecycleMonitor) listener;
            }
        }
        throw new AssertionError("no monitor");
    }
}
