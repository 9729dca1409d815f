/*
 * Folds a cursor of dropped-event rows into per-source maps, then fills the builder's slots and
 * returns a MetricsReport with the same values. The time window runs from the last recorded
 * metrics upload, or 0 when none is stored, to the store clock's now. The store size is the length
 * of the database file.
 */
package app.mapping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.DispatchHolder;
import app.metrics.DropReason;
import app.metrics.MetricsReport;
import app.metrics.SourceDrops;
import app.store.EventStore;

/**
 * Reads a cursor of the event store. Kind 3 reads log_event_dropped rows (log_source, reason,
 * events_dropped_count) into map and builds the client metrics through builder, whose slots are
 * the namespace (primary), the per-source list (secondary), the time window (tertiary) and the
 * store size (quaternary).
 */
public final class CursorCallback {
    public final EventStore store;
    public final HashMap<Object, Object> map;
    public final DispatchHolder builder;
    public final int kind;

    public CursorCallback(EventStore store, HashMap<Object, Object> map, DispatchHolder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            Map<DropReason, Long> counts = (Map<DropReason, Long>) map.get(logSource);
            if (counts == null) {
                counts = new LinkedHashMap<>();
                map.put(logSource, counts);
            }
            // Rows of one source share a map, and a repeated reason overwrites the earlier count.
            // Rows (A,1,5), (A,0,2), (B,7,3) give A {MESSAGE_TOO_OLD=5, REASON_UNKNOWN=2} and B
            // {REASON_UNKNOWN=3}.
            counts.put(DropReason.forNumber(cursor.getInt(1)), cursor.getLong(2));
        }
        List<SourceDrops> sources = (List<SourceDrops>) builder.secondaryPayload;
        // Every entry of map is appended in HashMap order, including entries that were there
        // before this call.
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            sources.add(new SourceDrops((String) entry.getKey(), (Map<DropReason, Long>) entry.getValue()));
        }
        SQLiteDatabase db = store.database();
        Cursor state = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        long start;
        try {
            start = state.moveToFirst() ? state.getLong(0) : 0L;
        } finally {
            // Only the cursor opened here is closed; the one passed in is left open.
            state.close();
        }
        long end = store.clock.now();
        long size = new File(db.getPath()).length();
        builder.tertiaryPayload = new long[] {start, end};
        builder.quaternaryPayload = size;
        builder.primaryPayload = store.packageName;
        return new MetricsReport(store.packageName, sources, start, end, size);
    }
}
