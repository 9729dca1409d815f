/*
 * A Store for JSON objects. read always returns a fresh empty JSONObject, parse turns text into
 * one and falls back to an empty object after logging any parse error, and serialize returns the
 * JSON text or null for a null value.
 */
package storage;

import analytics2.Store;

import org.json.JSONObject;

/** Store of a JSON object value: starts empty, kept as its JSON text. */
public class NamedStore implements Store {
    public final String name;
    public final int kind;

    public NamedStore(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object read() {
        return new JSONObject();
    }

    @Override
    public Object parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            return new JSONObject();
        }
    }

    @Override
    public String serialize(Object value) {
        return value == null ? null : value.toString();
    }
}
