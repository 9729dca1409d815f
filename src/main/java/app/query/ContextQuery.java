/*
 * Runs one SELECT query and maps each resulting row to a DeliveryContext.
 */
package app.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

import app.priority.PriorityMapping;
import app.transport.DeliveryContext;

/**
 * A query over the transport contexts. Kind 1 lists the active contexts: those with at least one
 * stored event.
 */
public final class ContextQuery {
    public final int kind;

    public ContextQuery(int kind) {
        this.kind = kind;
    }

    public Object apply(SQLiteDatabase db) {
        ArrayList<DeliveryContext> contexts = new ArrayList<>();
        // The join with DISTINCT lists each context once however many events it has, and leaves
        // out contexts without events.
        Cursor cursor = db.rawQuery("SELECT DISTINCT t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]);
        try {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(3);
                // Column 1 is the backend name, column 3 the Base64 extras (null stays null), and
                // column 2 the priority number mapped through PriorityMapping.
                contexts.add(new DeliveryContext(cursor.getString(1),
                        extras == null ? null : Base64.decode(extras, Base64.DEFAULT),
                        PriorityMapping.fromValue(cursor.getInt(2))));
            }
        } finally {
            // Closed in finally, so a decoding failure does not leave the cursor open.
            cursor.close();
        }
        return contexts;
    }
}
