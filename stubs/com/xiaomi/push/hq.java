// Stand-in for the push SDK's tiny-data serialiser (obfuscated name kept from the callers).
package com.xiaomi.push;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;

public final class hq {
    /** The item as UTF-8 JSON bytes, or null when it cannot be written. */
    public static byte[] a(gk item) {
        try {
            return item.toJson().toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }
}
