/*
 * Helpers that boot the SDK the way an app would and then read or write its event storage
 * directly. start clears every static singleton, builds a collector and options, and runs init.
 * The other helpers all use the events Uri that init stored. rows and insertRow share the stored
 * row format: the JSON, a tab, then a hash. await polls a condition while running the main looper,
 * so posted work keeps progressing while a test waits.
 */
package analytics;

import static org.robolectric.Shadows.shadowOf;

import analytics2.Analytics;
import app.core.PushHelper;
import app.runtime.TaggedHolder;
import collector.CollectorServer;
import crypto.EncryptType;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Starts the SDK as the app does, against a local collector, with its static state reset. */
final class AnalyticsTestSupport {
    /**
     * Passed to both the collector and init; the init test compares the SDK's stored key against
     * it.
     */
    static final String APP_KEY = "test-app-key";

    private AnalyticsTestSupport() {
    }

    static CollectorServer start(EncryptType type, boolean gzip) throws Exception {
        // These static fields must be cleared before init, or getInstance and init would reuse the
        // previous test's singletons, flags and cached messages.
        AbstractDataApi.initialized = false;
        AbstractDataApi.disabled = false;
        AbstractDataApi.config = null;
        AnalyticsSdk.instance = null;
        Analytics.instance = null;
        Analytics.packageInstance = null;
        PushHelper.sContextInstance = null;
        TaggedHolder.instance = null;
        MultiTypeHolder.instance = null;
        AnalyticsMessages.cache.clear();
        CollectorServer server = new CollectorServer(APP_KEY, 0);
        CdpConfigOptions options = new CdpConfigOptions();
        // The SDK uploads to the URL of the collector just started.
        options.serverUrl = server.url();
        // The long interval and large bulk size keep uploads from starting on their own during a
        // test; only an explicit flush sends.
        options.flushInterval = 600000;
        options.flushBulkSize = 1000;
        options.encryptType = type;
        options.gZipEnabled = gzip;
        AnalyticsSdk.getInstance().init(RuntimeEnvironment.getApplication(), APP_KEY, options);
        return server;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Uri eventsUri() {
        return (Uri) Analytics.getInstance().context;
    }

    /** The stored event rows, without their hash suffix. */
    static List<JSONObject> rows() throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        // Rows are ordered by _id ascending, so index 0 is the earliest insert. try-with-resources
        // closes the cursor even when JSON parsing fails.
        try (Cursor cursor = context().getContentResolver().query(eventsUri(), null, null, null, "_id ASC")) {
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex("data"));
                // Cutting at the last tab drops the hash suffix; insertRow builds the same shape
                // from data + "\t" + hash. A value with no tab gives lastIndexOf -1, and substring
                // then throws.
                rows.add(new JSONObject(data.substring(0, data.lastIndexOf('\t'))));
            }
        }
        return rows;
    }

    /** Stores a row the way the event dispatcher does; a wrong hash is stored when asked. */
    static void insertRow(String event, boolean goodHash) throws Exception {
        // The good hash is String.hashCode of the exact JSON text stored; the bad one is the
        // constant 1.
        String data = new JSONObject().put("time", 1L).put("event", event).put("type", "track")
                .put("properties", new JSONObject()).toString();
        ContentValues values = new ContentValues();
        values.put("data", data + "\t" + (goodHash ? data.hashCode() : 1));
        values.put("created_at", System.nanoTime());
        context().getContentResolver().insert(eventsUri(), values);
    }

    static AnalyticsMessages messages() {
        // The AnalyticsMessages instance is read from the analytics.superProperties field of the
        // SDK.
        return (AnalyticsMessages) AnalyticsSdk.getInstance().analytics.superProperties;
    }

    /** Waits up to 10 s for the condition, running the main looper meanwhile. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so one that is already true returns at once.
        // Each retry idles the main looper and then sleeps 20 ms so background threads can
        // progress. If 10000 ms pass first, an AssertionError fails the test, and exceptions
        // thrown by the condition propagate unchanged.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
