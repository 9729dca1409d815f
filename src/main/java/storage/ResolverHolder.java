/*
 * Wraps a ContentResolver, which is set from outside through the public field. It reads a URI's
 * rows as an array of first-column strings and inserts one JSON value under a "value" column.
 */
package storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONObject;

/** Reads and writes the single values the SDK keeps in its content provider. */
public final class ResolverHolder {
    public ContentResolver resolver;

    /** The values stored under the URI (first column of each row); null when there is no cursor. */
    public String[] query(Uri uri) {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // The array is sized from getCount before iterating. Each moveToNext step fills the
            // next slot, so row i lands in slot i, and a null column value stays null.
            String[] values = new String[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                values[i] = cursor.getString(0);
            }
            return values;
        } finally {
            // Closes in finally, so the cursor is released even when getString throws.
            cursor.close();
        }
    }

    /** Stores the "value" of the JSON under the URI. */
    public void write(Uri uri, JSONObject json) {
        ContentValues values = new ContentValues();
        // String.valueOf turns the null that opt gives for a missing key into the text "null", so
        // something is always inserted.
        values.put("value", String.valueOf(json.opt("value")));
        resolver.insert(uri, values);
    }
}
