/*
 * A content provider backed by one SQLite database. A URI whose last path segment is events
 * reaches the events table, and any other last segment names a row of the settings table. query,
 * insert, delete and update all branch on that segment. Update on a setting goes through insert,
 * so it sends change notifications the same way. The open helper is made in onCreate and opens the
 * database on first use.
 */
package com.btzm.ngyp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The analytics SDK's store (database "cdpdata"): the events table (_id, data, created_at) and one
 * value per setting name (app_start_time, app_end_data, activity_started_count,
 * session_interval_time, auto_track_event_type, disable_sdk, enable_sdk). Writing a value that
 * differs from the stored one notifies the setting's URI.
 */
public final class CdpDataContentProvider extends ContentProvider {
    private static final String EVENTS = "events";
    private static final String SETTINGS = "settings";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "cdpdata", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, created_at INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE settings (name TEXT PRIMARY KEY, value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops both tables and recreates them empty, so stored events
                // and settings are lost.
                db.execSQL("DROP TABLE IF EXISTS events");
                db.execSQL("DROP TABLE IF EXISTS settings");
                onCreate(db);
            }
        };
        return true;
    }

    private static boolean isEvents(Uri uri) {
        return EVENTS.equals(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        if (isEvents(uri)) {
            return db.query(EVENTS, projection, selection, selectionArgs, null, null, sortOrder);
        }
        // The result has a single value column, and it has no rows when the name was never stored.
        return db.rawQuery("SELECT value FROM settings WHERE name = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (isEvents(uri)) {
            // The new row's id is appended to the URI; db.insert returns -1 on failure, and that
            // -1 is appended as is.
            return ContentUris.withAppendedId(uri, db.insert(EVENTS, null, values));
        }
        String name = uri.getLastPathSegment();
        String value = values.getAsString("value");
        String old = null;
        // The old value is read first so that the check below can compare it with the new one.
        Cursor cursor = db.rawQuery("SELECT value FROM settings WHERE name = ?", new String[]{name});
        try {
            if (cursor.moveToFirst()) {
                old = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("value", value);
        // CONFLICT_REPLACE makes this an upsert keyed on name.
        db.insertWithOnConflict(SETTINGS, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        // TextUtils.equals treats two nulls as equal, so writing null over a missing or null value
        // sends no notification.
        if (!TextUtils.equals(old, value)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (isEvents(uri)) {
            return db.delete(EVENTS, selection, selectionArgs);
        }
        // The selection arguments are ignored for settings; the row is chosen only by name.
        return db.delete(SETTINGS, "name = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isEvents(uri)) {
            return helper.getWritableDatabase().update(EVENTS, values, selection, selectionArgs);
        }
        insert(uri, values);
        // Always reports one row, since insert writes or replaces exactly one.
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
