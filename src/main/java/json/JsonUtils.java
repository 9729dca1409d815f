/*
 * Static JSON helpers: copy round-trips through text, copyFormatted delegates to DeviceUtils,
 * indent pretty-prints with two spaces, and merge copies keys from one object into another.
 */
package json;

import app.util.DeviceUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON helpers of the analytics SDK: copies taken before properties are queued, merging, and the
 * indented form of a payload for the log.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** Deep copy, so later changes by the caller do not reach the queued object. */
    public static JSONObject copy(JSONObject source) throws Exception {
        // Reparsing the text makes nested objects and arrays new instances as well; a null source
        // gives null.
        return source == null ? null : new JSONObject(source.toString());
    }

    /** Copy whose Date values are turned into formatted strings, ready to be stored. */
    public static JSONObject copyFormatted(JSONObject source) {
        // A null source yields an empty object rather than null.
        JSONObject out = new JSONObject();
        if (source != null) {
            DeviceUtils.copyFormatted(source, out);
        }
        return out;
    }

    /** Indented form of a JSON object or array text; other text is returned as it is. */
    public static String indent(String text) {
        try {
            String trimmed = text.trim();
            // Text starting with '[' is parsed as an array and all other text as an object; e.g. "
            // [1,2]" comes back as an array indented by two spaces.
            return trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (Exception e) {
            return text;
        }
    }

    /** Puts every key of src into dest, replacing equal keys, and returns dest. */
    public static JSONObject merge(JSONObject src, JSONObject dest) throws Exception {
        if (src != null) {
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested values are shared between src and dest rather than copied; dest must not
                // be null when src has keys.
                dest.put(key, src.get(key));
            }
        }
        return dest;
    }
}
