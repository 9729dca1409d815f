// Stand-in for the push SDK's register message; keeps its fields and serialises them to JSON.
package com.xiaomi.push;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class hg {
    public String id;
    public String appId;
    public String appVersion;
    public String pkg;
    public String token;
    public String regResource;
    public String alias;
    public String sdkVersionName;
    public String deviceIdHash;
    public int sdkVersionCode;
    public int appVersionCode;
    public int osApiLevel;
    public gu reason;

    public hg a(String id) { this.id = id; return this; }
    public hg a(int sdkVersionCode) { this.sdkVersionCode = sdkVersionCode; return this; }
    public hg a(gu reason) { this.reason = reason; return this; }
    public hg b(String appId) { this.appId = appId; return this; }
    public hg b(int appVersionCode) { this.appVersionCode = appVersionCode; return this; }
    public hg c(String appVersion) { this.appVersion = appVersion; return this; }
    public hg c(int osApiLevel) { this.osApiLevel = osApiLevel; return this; }
    public hg d(String pkg) { this.pkg = pkg; return this; }
    public hg e(String token) { this.token = token; return this; }
    public hg f(String regResource) { this.regResource = regResource; return this; }
    public hg g(String alias) { this.alias = alias; return this; }
    public hg h(String sdkVersionName) { this.sdkVersionName = sdkVersionName; return this; }
    public hg i(String deviceIdHash) { this.deviceIdHash = deviceIdHash; return this; }

    /** The message as UTF-8 JSON. */
    public byte[] toBytes() {
        try {
            JSONObject json = new JSONObject().put("id", id).put("appId", appId).put("appVersion", appVersion)
                    .put("pkg", pkg).put("token", token).put("regResource", regResource).put("alias", alias)
                    .put("sdkVersionName", sdkVersionName).put("deviceIdHash", deviceIdHash)
                    .put("sdkVersionCode", sdkVersionCode).put("appVersionCode", appVersionCode)
                    .put("osApiLevel", osApiLevel).put("reason", reason != null ? reason.name() : null);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
