/*
 * Tests AssembleTask in its token form, built from a "~"-separated payload, the application and a
 * push platform. run takes the value after the first "token:" part and stores it under that
 * platform's key in the "mipush_extra" preferences. Once the app is registered, it also starts a
 * sync service carrying the token and the platform name. Also covers AssemblePushManager
 * registering and then unregistering its per-platform clients. PushTestState.reset runs before
 * each test so stored tokens and started services don't carry over.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssembleTokenTest {
    private Application app;
    private SharedPreferences extra;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PushTestState.reset(app);
        extra = app.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
    }

    @Test
    public void tokenIsStoredUnderThePlatformKeyAndSynced() throws Exception {
        PushTestState.registered(app);

        // With the app registered, the token is also recorded as the syncing token, the
        // registration id goes under last_check_token, and the version is 0.
        new AssembleTask("x~token:ab:cd~y", app, PushPlatform.ASSEMBLE_PUSH_FCM).run();

        assertEquals("ab:cd", extra.getString("fcm_push_token", null));
        assertEquals("reg1", extra.getString("last_check_token", null));
        assertEquals(0, extra.getInt("fcm_push_token_version", -1));
        Intent sync = shadowOf(app).getNextStartedService();
        assertNotNull(sync);
        // The sync intent's payload carries the token and the platform's enum name in its "extra"
        // object.
        JSONObject extras = PushTestState.payload(sync).getJSONObject("extra");
        assertEquals("ab:cd", extras.getString("assemble_push_token"));
        assertEquals("ASSEMBLE_PUSH_FCM", extras.getString("assemble_push_type"));
        assertEquals("ab:cd", extra.getString("syncingToken", null));
    }

    @Test
    public void onlyTheFirstTokenPartCounts() {
        // Only "first" is stored, and for this platform no version key is written.
        new AssembleTask("token:first~token:second", app, PushPlatform.ASSEMBLE_PUSH_HUAWEI).run();

        assertEquals("first", extra.getString("hms_push_token", null));
        assertFalse(extra.contains("hms_push_token_version"));
    }

    @Test
    public void payloadWithoutTokenStoresNothing() {
        // An empty value after "token:" stores nothing and starts no service.
        new AssembleTask("id:1~token:", app, PushPlatform.ASSEMBLE_PUSH_COS).run();

        assertFalse(extra.contains("cos_push_token"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tokenWaitsUntilTheAppIsRegistered() {
        // The app is not registered, so the token is stored but syncingToken is set to the empty
        // string and no sync service starts.
        new AssembleTask("token:t1", app, PushPlatform.ASSEMBLE_PUSH_FTOS).run();

        assertEquals("t1", extra.getString("ftos_push_token", null));
        assertEquals("", extra.getString("syncingToken", null));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void managerRegistersAndUnregistersItsPlatformClients() {
        PushTestState.registered(app);
        extra.edit().putString("cos_push_token", "c1").commit();
        List<String> calls = new ArrayList<>();
        // Clearing the singleton makes getInstance build a fresh manager whose client map the test
        // can fill.
        AssemblePushManager.INSTANCE = null;
        AssemblePushManager manager = AssemblePushManager.getInstance(app);
        manager.platformClients.put(PushPlatform.ASSEMBLE_PUSH_COS, new PushClient() {
            @Override public void registerAll() { calls.add("register"); }
            @Override public void unregisterAll() { calls.add("unregister"); }
        });

        // registerAll also syncs the stored token c1. unregisterAll calls each client and then
        // empties the map.
        manager.registerAll();
        assertEquals("c1", extra.getString("syncingToken", null));
        manager.unregisterAll();

        assertEquals(Arrays.asList("register", "unregister"), calls);
        assertTrue(manager.platformClients.isEmpty());
    }
}
