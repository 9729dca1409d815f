/*
 * Shared fixture for the push tests. reset clears the static instances of PushHelper,
 * ServiceConnector, DispatchHolder and the report manager, then points PushRegistration at the
 * given context. registered stores a full registration, and payload parses an intent's byte
 * payload as UTF-8 JSON.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Test helper: forgets the push singletons bound to an earlier test's application, and reads
 * message payloads.
 */
public final class PushTestState {
    public static void reset(Context context) {
        PushHelper.sInstance = null;
        ServiceConnector.instance = null;
        DispatchHolder.mInstance = null;
        // The report manager's context would otherwise rebuild the registration store from an
        // earlier test's preferences.
        try {
            // The report manager's instance field is reached through reflection; a missing field
            // becomes an IllegalStateException that fails the test.
            java.lang.reflect.Field manager = app.report.ClientReportManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // This is set last, so later lookups bind to this test's application.
        PushRegistration.appContext = context;
    }

    public static JSONObject payload(android.content.Intent intent) throws Exception {
        return new JSONObject(new String(intent.getByteArrayExtra("mipush_payload"), StandardCharsets.UTF_8));
    }

    /** Stores a complete registration for appId "app1". */
    public static PushHelper registered(Context context) {
        PushHelper helper = PushHelper.getInstance(context);
        // App id, token and resource are stored first, then regId and secret, so the resulting
        // RegisterInfo matches app1/token1 and is valid.
        helper.setAppInfo("app1", "token1", "res1");
        helper.setRegistration("reg1", "secret1", "China");
        return helper;
    }
}
