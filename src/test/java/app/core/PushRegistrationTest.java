/*
 * Covers the registration flow. A TaskRunner given an app id and token starts a register service
 * intent, unless a request was made within five seconds or a matching registration is already
 * held; in that second case it broadcasts a register command result instead. The tests also check
 * that PushHelper writes registration fields to preferences, reloads them in a new instance,
 * clears them and matches credentials. setUp resets the shared singletons so every test starts
 * from an empty store bound to the current application.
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

import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.dispatch.TaskRunner;
import app.report.ClientReportManager;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PushTestState.reset(app);
        ClientReportManager.uploadDelay = 3600;
    }

    /**
     * Drains started services in order and returns the first one with the given action; any
     * services skipped along the way are consumed and cannot be read again.
     */
    private Intent nextStarted(String action) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void registerSendsTheRequestAndStoresTheCredentials() throws Exception {
        new TaskRunner(5, "app1", "token1").run();

        Intent register = nextStarted("com.xiaomi.mipush.REGISTER_APP");
        assertNotNull(register);
        assertEquals(ServiceConnector.SERVICE_PACKAGE, register.getPackage());
        JSONObject request = PushTestState.payload(register);
        assertEquals("app1", request.getString("appId"));
        assertEquals("token1", request.getString("token"));
        // The RegisterInfo in holder keeps the credentials and the same regResource that was sent
        // in the request, six characters long.
        RegisterInfo info = (RegisterInfo) PushHelper.getInstance(app).holder;
        assertEquals("app1", info.appId);
        assertEquals("token1", info.appToken);
        assertEquals(request.getString("regResource"), info.regResource);
        assertEquals(6, info.regResource.length());
        SharedPreferences extra = app.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        // mipush_registed is written as false (the default true would fail the check), and
        // last_reg_request holds a positive time that later throttles repeat requests.
        assertFalse(extra.getBoolean("mipush_registed", true));
        assertTrue(extra.getLong("last_reg_request", -1) > 0);
        // envType is stored as 1, not the 0 default passed to getInt.
        assertEquals(1, PushHelper.getPrefs(app).getInt("envType", 0));
    }

    @Test
    public void secondRequestWithinFiveSecondsIsThrottled() {
        new TaskRunner(5, "app1", "token1").run();
        // The empty loop drains every started service, so the check below sees only what the
        // second run starts.
        while (shadowOf(app).getNextStartedService() != null) { }

        new TaskRunner(5, "app1", "token1").run();

        // The second run falls inside five seconds of the first, so it starts no register intent
        // at all.
        assertNull(nextStarted("com.xiaomi.mipush.REGISTER_APP"));
    }

    @Test
    public void heldRegistrationIsReportedInsteadOfRegisteringAgain() {
        PushTestState.registered(app);

        new TaskRunner(5, "app1", "token1").run();

        assertNull(nextStarted("com.xiaomi.mipush.REGISTER_APP"));
        Intent result = null;
        // The last broadcast with the receive-message action is kept in case several were sent.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (android.support.v4.media.session.SdkUtils.ACTION_RECEIVE_MESSAGE.equals(broadcast.getAction())) {
                result = broadcast;
            }
        }
        assertNotNull(result);
        MiPushCommandMessage message = (MiPushCommandMessage) result.getSerializableExtra("key_command");
        // The command result carries the stored regId as its only argument.
        assertEquals("register", message.command);
        assertEquals(Collections.singletonList("reg1"), message.commandArguments);
    }

    @Test
    public void storeKeepsAndReloadsTheRegistration() {
        PushHelper helper = PushHelper.getInstance(app);
        // A fresh store has no registration and is not initialized; once a registration is stored,
        // both checks return true.
        assertFalse(helper.hasRegistration());
        assertFalse(helper.checkInitialized());

        PushTestState.registered(app);
        helper.setPaused(true);
        helper.updateVersionName("2.0");

        assertTrue(helper.hasRegistration());
        assertTrue(helper.checkInitialized());
        // A new PushHelper on the same context reads everything back from preferences, including
        // the paused flag and the version name set after registering.
        PushHelper reloaded = new PushHelper(app);
        RegisterInfo info = (RegisterInfo) reloaded.holder;
        assertEquals("app1", info.appId);
        assertEquals("token1", info.appToken);
        assertEquals("reg1", info.regId);
        assertEquals("secret1", info.regSecret);
        assertEquals("res1", info.regResource);
        assertEquals("2.0", info.versionName);
        assertTrue(info.valid);
        assertTrue(reloaded.isPaused());
        assertEquals(1, info.envType);
    }

    @Test
    public void clearRegistrationWipesPreferencesAndFields() {
        PushHelper helper = PushTestState.registered(app);

        // clearRegistration empties the whole preference file, not only the registration keys, and
        // also resets the in-memory RegisterInfo.
        helper.clearRegistration();

        assertFalse(helper.hasRegistration());
        assertTrue(PushHelper.getPrefs(app).getAll().isEmpty());
        RegisterInfo info = (RegisterInfo) helper.holder;
        assertNull(info.regId);
        assertFalse(info.valid);
        assertFalse(info.isValid());
    }

    @Test
    public void matchesNeedsSameCredentialsAndBothSecrets() {
        RegisterInfo info = (RegisterInfo) PushTestState.registered(app).holder;

        assertTrue(info.matches("app1", "token1"));
        assertTrue(info.isValid());
        assertFalse(info.matches("app1", "other"));
        assertFalse(info.matches("app2", "token1"));
        // An empty regSecret on its own makes matches false, even when the app id and token are
        // correct.
        info.regSecret = "";
        assertFalse(info.matches("app1", "token1"));
    }
}
