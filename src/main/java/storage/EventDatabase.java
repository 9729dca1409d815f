/*
 * A SQLiteOpenHelper that creates four tables on first open and seeds the single global row with
 * the creation time. On any version upgrade it drops every table and recreates it, so all stored
 * events, contexts and counters are lost. Downgrades go to SQLiteOpenHelper's onDowngrade, which
 * this class does not override.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema of the transport event store: events, their delivery contexts, the dropped-event
 * counters and the time of the last metrics upload.
 */
public final class EventDatabase extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Must name every table onCreate makes. A table missing here would survive the drop, and its
     * CREATE TABLE would then fail on upgrade.
     */
    private static final String[] TABLES = {"events", "transport_contexts", "log_event_dropped", "global_log_event_state"};

    /**
     * The version argument is passed straight through; this constructor does not consult
     * SCHEMA_VERSION.
     */
    public EventDatabase(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)");
        // Composite primary key: at most one counter row per log source and reason pair.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // The first metrics window starts when the store is created.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {System.currentTimeMillis()});
    }

    /** Another schema version starts over with empty tables. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            // IF EXISTS lets the drop succeed on a database that lacks some of the tables.
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
