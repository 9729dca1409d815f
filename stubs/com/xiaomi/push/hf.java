// Stand-in for the push SDK's notification message; keeps its fields and serialises them to JSON.
package com.xiaomi.push;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class hf {
    public String id;
    public String appId;
    public String type;
    public String pkg;
    public boolean requireAck = true;
    public Map<String, String> a_10;

    public hf() {
    }

    public hf(String id, boolean requireAck) {
        this.id = id;
        this.requireAck = requireAck;
    }

    public hf a(String id) { this.id = id; return this; }
    public hf a(boolean requireAck) { this.requireAck = requireAck; return this; }
    public hf b(String appId) { this.appId = appId; return this; }
    public hf c(String type) { this.type = type; return this; }
    public hf d(String pkg) { this.pkg = pkg; return this; }

    /** The message as UTF-8 JSON. */
    public byte[] toBytes() {
        try {
            JSONObject json = new JSONObject().put("id", id).put("appId", appId).put("type", type)
                    .put("pkg", pkg).put("requireAck", requireAck);
            if (a_10 != null) {
                json.put("extra", new JSONObject(a_10));
            }
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
