/*
 * Tests EventStore against the database schema that EventDatabase creates under Robolectric:
 * age-based cleanup and the drop counts it records, resetting client metrics, and rescheduling
 * uploads per context. The clock is the mutable now array, so a test moves time by writing now[0].
 * Helpers insert rows straight into the transport_contexts and events tables.
 * SwitchingCallbackAdapter runs the store's operations by selector: 3 loads the metrics report, 4
 * runs cleanup, and 5 and 1 run an uploader or a rescheduler.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import analytics.MultiTypeHolder;
import app.adapter.SwitchingCallbackAdapter;
import app.metrics.DropReason;
import app.metrics.MetricsReport;
import app.metrics.SourceDrops;
import app.transport.DeliveryContext;
import app.upload.MetricsUploader;
import app.upload.UploadRescheduler;
import common.InstanceHolder;
import s3.Priority;
import storage.EventDatabase;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * One-element array so the clock lambda given to EventStore reads the current value on every
     * call, letting tests advance time after the store is built; it starts at 1_000_000 ms.
     */
    private final long[] now = {1_000_000L};
    private EventStore store;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // The schema comes from the schema-manager provider, as the transport builds it.
        EventDatabase schema = (EventDatabase) new MultiTypeHolder(new InstanceHolder(app), 0).get();
        // StoreConfig(600_000) is the maximum event age that cleanup uses, so with now at
        // 1_000_000 the cutoff is 400_000. The package name passed here is what the report later
        // carries as appNamespace.
        store = new EventStore(() -> now[0], new StoreConfig(600_000L), schema, app.getPackageName());
    }

    /**
     * Inserts a context row directly and returns its row id, which addEvent takes as context_id;
     * priority is the stored integer that the rescheduler later turns back into a Priority.
     */
    private long addContext(String backend, int priority) {
        ContentValues values = new ContentValues();
        values.put("backend_name", backend);
        values.put("priority", priority);
        return store.database().insert("transport_contexts", null, values);
    }

    private void addEvent(long contextId, String transport, long timestampMs) {
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", transport);
        values.put("timestamp_ms", timestampMs);
        store.database().insert("events", null, values);
    }

    /**
     * Selector 3 on the adapter builds the current MetricsReport from the store.
     */
    private MetricsReport loadMetrics() {
        return (MetricsReport) new SwitchingCallbackAdapter(store, 3).execute();
    }

    /**
     * Returns the MESSAGE_TOO_OLD count for one log source, or 0 when the report has no entry for
     * that source.
     */
    private static long dropped(MetricsReport report, String logSource) {
        for (SourceDrops drops : report.logSourceMetrics) {
            if (drops.logSource.equals(logSource)) {
                return drops.counts.get(DropReason.MESSAGE_TOO_OLD);
            }
        }
        return 0;
    }

    @Test
    public void cleanUpDeletesEventsOlderThanMaxAgeAndRecordsTheDrops() {
        long context = addContext("cct", 0);
        // now 1_000_000 and max age 600_000 give a cutoff of 400_000: that event itself stays.
        addEvent(context, "logA", 100);
        addEvent(context, "logA", 399_999);
        addEvent(context, "logB", 399_000);
        addEvent(context, "logA", 400_000);

        // Cleanup returns how many rows it deleted: the three events strictly older than the
        // 400_000 cutoff, at 100, 399_999 and 399_000.
        assertEquals(3, new SwitchingCallbackAdapter(store, 4).execute());

        MetricsReport report = loadMetrics();
        // Drops are grouped by transport name, so logA has two and logB one.
        assertEquals(2, dropped(report, "logA"));
        assertEquals(1, dropped(report, "logB"));
        assertEquals(store.packageName, report.appNamespace);
        // The window end is the clock value at the moment the report is loaded.
        assertEquals(1_000_000L, report.windowEndMs);
        assertTrue(report.storeSizeBytes > 0);

        // Later drops add to the recorded counts.
        now[0] = 2_000_000L;
        // At 2_000_000 the cutoff moves to 1_400_000, so the event left at 400_000 goes too, and
        // logA's count grows from 2 to 3 instead of being replaced.
        assertEquals(1, new SwitchingCallbackAdapter(store, 4).execute());
        assertEquals(3, dropped(loadMetrics(), "logA"));
    }

    @Test
    public void resetClientMetricsClearsDropsAndStartsANewWindow() {
        // Drops can be recorded directly, with no events in the table at all.
        store.recordDroppedEvents(5, DropReason.MESSAGE_TOO_OLD, "logA");
        assertEquals(5, dropped(loadMetrics(), "logA"));

        now[0] = 1_500_000L;
        // The uploader run through selector 5 returns null and resets the client metrics at the
        // current clock value, 1_500_000.
        assertNull(new SwitchingCallbackAdapter(new MetricsUploader(store), 5).execute());

        MetricsReport report = loadMetrics();
        assertTrue(report.logSourceMetrics.isEmpty());
        // The new window starts at the clock value of the reset, not at the store's original
        // start.
        assertEquals(1_500_000L, report.windowStartMs);
    }

    @Test
    public void reschedulesEveryContextThatHasEvents() {
        // Two contexts with one event each and a third with none; addContext returns the id that
        // links each event to its context.
        addEvent(addContext("cct", 2), "logA", 10);
        addEvent(addContext("other", 1), "logB", 10);
        addContext("idle", 0);
        List<Object[]> calls = new ArrayList<>();
        // The scheduler lambda records each call's context, attempt number and force flag instead
        // of scheduling anything.
        UploadRescheduler rescheduler = new UploadRescheduler(store,
                (context, attempt, force) -> calls.add(new Object[] {context, attempt, force}));

        assertNull(new SwitchingCallbackAdapter(rescheduler, 1).execute());

        assertEquals(2, calls.size());
        for (Object[] call : calls) {
            DeliveryContext context = (DeliveryContext) call[0];
            assertFalse(context.backendName.equals("idle"));
            // Stored priority 2 reads back as HIGHEST and 1 as VERY_LOW; the idle context with no
            // events is never passed.
            assertEquals(context.backendName.equals("cct") ? Priority.HIGHEST : Priority.VERY_LOW, context.priority);
            // Every call uses attempt 1 and force false.
            assertEquals(1, call[1]);
            assertEquals(false, call[2]);
        }
    }
}
