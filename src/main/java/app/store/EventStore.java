/*
 * Stores transport events in SQLite through the schema's writable database and keeps per-source
 * counters of dropped events. recordDroppedEvents reads whether a counter row exists and then
 * either increments it or inserts it. readCursor and runInTransaction wrap a callback so that the
 * cursor is always closed and the transaction always ends, whatever the callback does.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.mapping.CursorCallback;
import app.metrics.DropReason;
import app.query.ContextQuery;
import persistence.EventLog;
import storage.EventDatabase;

/**
 * SQLite store of transport events, their delivery contexts and the dropped-event counters.
 */
public final class EventStore implements EventLog {
    public final Clock clock;
    public final StoreConfig config;
    public final EventDatabase schema;
    /** The app namespace reported with the client metrics. */
    public final String packageName;

    public EventStore(Clock clock, StoreConfig config, EventDatabase schema, String packageName) {
        this.clock = clock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }

    public SQLiteDatabase database() {
        // Every call asks the schema for its writable database; the class keeps no reference of
        // its own.
        return schema.getWritableDatabase();
    }

    /**
     * Hands the cursor to the callback and closes it afterwards, also when the callback throws.
     */
    public static Object readCursor(Cursor cursor, CursorCallback callback) {
        try {
            // The callback's result is returned as is; the cursor is closed after the callback
            // returns or throws.
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds count to the drops recorded for the log source and reason, creating the row the first
     * time.
     */
    public void recordDroppedEvents(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = database();
        // rawQuery takes only string arguments, so the reason number is turned into text for the
        // lookup; the update and the insert use the number itself.
        String reasonText = Integer.toString(reason.number);
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[] {logSource, reasonText});
        boolean exists;
        try {
            // moveToFirst is true only when a matching row exists; the cursor is closed before any
            // write happens.
            exists = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        // For example, source x with a given reason: a first call with count 3 inserts a row
        // holding 3, and a second call with count 2 raises it to 5.
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[] {count, logSource, reason.number});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.number);
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }

    /**
     * Runs the query in one transaction; it commits only when the query returns normally.
     */
    public Object runInTransaction(ContextQuery query) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            Object result = query.apply(db);
            // Reached only when apply returns normally; if apply throws, endTransaction rolls back
            // every write the query made.
            db.setTransactionSuccessful();
            return result;
        } finally {
            // Runs in finally so the transaction is always ended, committed or rolled back, and
            // the database is never left inside an open transaction.
            db.endTransaction();
        }
    }
}
