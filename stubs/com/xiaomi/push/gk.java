// Stand-in for the push SDK's tiny-data item ("ClientUploadDataItem"); keeps its fields and
// serialises them to JSON.
package com.xiaomi.push;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public final class gk {
    private String channel;
    private String id;
    private String pkg;
    private long timestamp;
    private final String name;
    private final String data;

    public gk(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String a_5() { return channel; }
    public void a(String channel) { this.channel = channel; }
    public String d_3() { return id; }
    public void f(String id) { this.id = id; }
    public String c_3() { return pkg; }
    public void e(String pkg) { this.pkg = pkg; }
    public long a_7() { return timestamp; }
    public void b(long timestamp) { this.timestamp = timestamp; }
    public String b_5() { return name; }
    public String data() { return data; }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("channel", channel).put("id", id).put("pkg", pkg)
                .put("timestamp", timestamp).put("name", name).put("data", data);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof gk)) return false;
        gk other = (gk) o;
        return timestamp == other.timestamp && Objects.equals(channel, other.channel) && Objects.equals(id, other.id)
                && Objects.equals(pkg, other.pkg) && Objects.equals(name, other.name) && Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, id, pkg, timestamp, name, data);
    }
}
