/*
 * Keeps and uploads vendor push tokens. getTokenKey maps each platform to its preference key.
 * syncToken reads every stored token and sends each one to the push service through
 * ServiceConnector as an AssemblePushToken notification. The "syncingToken" preference acts as a
 * gate: while it is empty a sync runs, and after a successful send it holds the last sent token,
 * so later calls return at once.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.push.gg;
import com.xiaomi.push.gq;
import com.xiaomi.push.hf;
import com.xiaomi.push.p_2;
import com.xiaomi.push.service.aj;
import com.xiaomi.push.service.an;

import java.util.HashMap;

/**
 * Vendor push tokens kept in the "mipush_extra" preferences, one key per platform. "syncingToken"
 * is empty while a received token still has to be sent to the push service.
 */
public final class AssembleTokenStore {

    /**
     * Switches on the platform's ordinal through the switch map; any platform other than the four
     * listed gives null.
     */
    public static String getTokenKey(PushPlatform platform) {
        switch (PushPlatformSwitchMap.$SwitchMap$app$core$PushPlatform[platform.ordinal()]) {
            case 1:
                return "hms_push_token";
            case 2:
                return "fcm_push_token";
            case 3:
                return "cos_push_token";
            case 4:
                return "ftos_push_token";
            default:
                return null;
        }
    }

    /**
     * Sends the stored tokens to the push service once the app is registered and a token is
     * waiting; marks them synced by storing the last one as "syncingToken".
     */
    public static void syncToken(Context context) {
        PushHelper helper = PushHelper.getInstance(context);
        SharedPreferences prefs = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        // Returns early when there is no registration, or when a token has already been recorded
        // as sent.
        if (!helper.hasRegistration() || !TextUtils.isEmpty(prefs.getString("syncingToken", ""))) {
            return;
        }
        RegisterInfo info = (RegisterInfo) helper.holder;
        String sent = null;
        // The class lock keeps two syncs from sending the same tokens and writing the marker at
        // the same time.
        synchronized (AssembleTokenStore.class) {
            for (PushPlatform platform : PushPlatform.values()) {
                String token = prefs.getString(getTokenKey(platform), null);
                if (TextUtils.isEmpty(token)) {
                    continue;
                }
                hf message = new hf().a(aj.a()).b(info.appId).c(gq.AssemblePushToken.a_5).d(context.getPackageName());
                message.a_10 = new HashMap<>();
                message.a_10.put("assemble_push_type", platform.name());
                message.a_10.put("assemble_push_token", token);
                if (ServiceConnector.getInstance(context).send(message, gg.Notification, false, false, null, true,
                        context.getPackageName(), info.appId, true, true, an.p)) {
                    sent = token;
                }
            }
            // Only the last successful token is stored. If every send failed, the marker stays
            // empty and the next call tries again.
            if (sent != null) {
                p_2.a(prefs.edit().putString("syncingToken", sent));
            }
        }
    }
}
