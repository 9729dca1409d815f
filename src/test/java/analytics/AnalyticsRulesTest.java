/*
 * Robolectric tests for the analytics SDK against a local collector server started fresh for each
 * test. They cover range checks in initConfig, the auto-track bit mask, round trips through every
 * encryption type with and without gzip, and which HTTP answers keep queued rows. They also check
 * how pullRecords builds a batch and how deleteUpTo clears it. The status test points the shared
 * serverUrl at its own servers and restores it at the end.
 */
package analytics;

import static analytics.AnalyticsTestSupport.context;
import static analytics.AnalyticsTestSupport.insertRow;
import static analytics.AnalyticsTestSupport.messages;
import static analytics.AnalyticsTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import analytics.event.EventType;
import app.core.PushHelper;
import collector.CollectorServer;
import com.sun.net.httpserver.HttpServer;
import crypto.EncryptType;
import exceptions.ResponseException;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRulesTest {
    private CollectorServer server;

    @Before
    public void setUp() throws Exception {
        // A new collector for each test keeps server.events from carrying over between tests.
        server = AnalyticsTestSupport.start(EncryptType.TYPE_NONE, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initConfigResetsOutOfRangeValues() {
        CdpConfigOptions options = new CdpConfigOptions();
        options.flushInterval = 600001;
        options.flushBulkSize = -1;
        options.sendBulkSize = 19;
        options.sessionIntervalTime = 300001;
        options.maxCacheSize = 1024;
        // Every value is outside its range, and initConfig writes the replacement back into the
        // same options object. For example, a flushInterval of 600001 becomes 5000, a sendBulkSize
        // of 19 becomes 50 and a maxCacheSize of 1024 becomes 33554432.
        AnalyticsSdk.getInstance().initConfig(options);
        assertEquals(5000, options.flushInterval);
        assertEquals(100, options.flushBulkSize);
        assertEquals(50, options.sendBulkSize);
        assertEquals(0, options.sessionIntervalTime);
        assertEquals(33554432L, options.maxCacheSize);
    }

    @Test
    public void autoTrackBitsAreSetClearedAndChecked() {
        AnalyticsSdk.setAutoTrackEventType(0);
        // 16 is not accepted, so the mask stays at 0 from the previous call.
        AnalyticsSdk.setAutoTrackEventType(16);
        assertEquals(0, AbstractDataApi.config.autoTrackEventType);
        AnalyticsSdk.enableAutoTrack(EventType.APP_START);
        AnalyticsSdk.enableAutoTrack(EventType.APP_PAGE_VIEW);
        // The mask reads 5 after both are enabled and 4 after APP_START is disabled, so APP_START
        // is bit 1 and APP_PAGE_VIEW is bit 4. Disabling APP_END, which was never enabled, changes
        // nothing.
        assertEquals(5, AbstractDataApi.config.autoTrackEventType);
        AnalyticsSdk.disableAutoTrack(EventType.APP_END);
        assertEquals(5, AbstractDataApi.config.autoTrackEventType);
        AnalyticsSdk.disableAutoTrack(EventType.APP_START);
        assertEquals(4, AbstractDataApi.config.autoTrackEventType);
        assertTrue(android.support.v4.media.session.SdkUtils.isAutoTrackEnabled(EventType.APP_PAGE_VIEW));
        assertFalse(android.support.v4.media.session.SdkUtils.isAutoTrackEnabled(EventType.APP_START));
    }

    @Test
    public void everyEncodingReachesTheCollectorIntact() throws Exception {
        // The payload mixes a space, a plus, a non-ASCII letter and &=, so every encoding must
        // carry characters through unchanged. It also carries _track_id, which must not reach the
        // collector.
        String formatted = AnalyticsMessages.formatRawData("[{\"time\":5,\"event\":\"e +1\",\"type\":\"track\","
                + "\"properties\":{\"k\":\"v\u00e9 &=\"},\"_track_id\":9}]");
        for (EncryptType type : EncryptType.values()) {
            for (boolean gzip : new boolean[]{false, true}) {
                String data = AnalyticsMessages.encryptData(formatted, AnalyticsTestSupport.APP_KEY, type);
                byte[] body = AnalyticsMessages.encodeRawData(AnalyticsTestSupport.APP_KEY, data, type, gzip);
                AnalyticsMessages.postData(server.url(), body, formatted, type, gzip);
            }
        }
        // The expected six posts assume three EncryptType values, each sent once plain and once
        // gzipped, with every post accepted.
        assertEquals(6, server.events.size());
        for (JSONObject event : server.events) {
            assertEquals("e +1", event.getString("event"));
            assertEquals("v\u00e9 &=", event.getJSONObject("properties").getString("k"));
            assertFalse(event.has("_track_id"));
        }
        try {
            // A body encoded with a key the collector does not use must get code 610004 back,
            // which postData raises as a ResponseException.
            byte[] body = AnalyticsMessages.encodeRawData("other-key", formatted, EncryptType.TYPE_NONE, false);
            AnalyticsMessages.postData(server.url(), body, formatted, EncryptType.TYPE_NONE, false);
            fail();
        } catch (ResponseException e) {
            assertEquals(610004, e.code);
        }
    }

    /** Rows stay for 403, 404 and 5xx; an error code in a 200 answer or unreadable rows drop the batch. */
    @Test
    public void failedBatchesAreKeptOnlyFor403And404And5xx() throws Exception {
        int[] statuses = {403, 404, 500, 503, 200};
        boolean[] kept = {true, true, true, true, false};
        for (int i = 0; i < statuses.length; i++) {
            final int status = statuses[i];
            // Port 0 on loopback picks a free port. Every answer carries the same error-code body,
            // so only the HTTP status varies.
            HttpServer answer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            answer.createContext("/", exchange -> {
                byte[] text = "{\"code\":610002}".getBytes("UTF-8");
                exchange.sendResponseHeaders(status, text.length);
                exchange.getResponseBody().write(text);
                exchange.close();
            });
            answer.start();
            try {
                AnalyticsSdk.getInstance().serverUrl = "http://127.0.0.1:" + answer.getAddress().getPort() + "/";
                insertRow("e" + i, true);
                AnalyticsMessages.flushEvents(messages());
                assertEquals("status " + status, kept[i], !rows().isEmpty());
                // Rows are cleared after each status, so the next check starts from the single row
                // it inserts.
                context().getContentResolver().delete(AnalyticsTestSupport.eventsUri(), null, null);
            } finally {
                answer.stop(0);
            }
        }
        AnalyticsSdk.getInstance().serverUrl = server.url();
        // A row with a null event is the unreadable case; against the real collector it must be
        // deleted without any event arriving.
        insertRow(null, true);
        AnalyticsMessages.flushEvents(messages());
        assertTrue(rows().isEmpty());
        assertTrue(server.events.isEmpty());
    }

    @Test
    public void pulledBatchIsValidJsonWhenTheLastRowIsSkipped() throws Exception {
        insertRow("a", true);
        insertRow("b", true);
        // The third row, inserted with false, is the one pullRecords leaves out of the batch.
        insertRow("c", false);
        String[] batch = PushHelper.requireInstance().pullRecords(10);
        JSONArray events = new JSONArray(batch[1]);
        // Only a and b come back, and the array must still parse as JSON with the last row
        // skipped.
        assertEquals(2, events.length());
        assertEquals("b", events.getJSONObject(1).getString("event"));
        // batch[2] is "3" even though only two events were returned.
        assertEquals("3", batch[2]);
        // Deleting up to batch[0] also removes the skipped row, since rows() ends up empty.
        PushHelper.requireInstance().deleteUpTo(batch[0]);
        assertTrue(rows().isEmpty());
    }
}
