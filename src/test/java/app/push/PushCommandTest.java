/*
 * Tests how push commands reach callbacks: the kind 17 TaskRunner parses a CommandMessage with
 * CommandParser and calls the matching method on the shared client's pushCallback. The kind 18
 * runner and onStartCommand cover the service side. PushServiceHolder.instance is static and
 * shared between tests, so setUp installs the recording callback and tearDown clears the callback,
 * registerId and context.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.service.DataMessageCallbackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.MiPushCallback;
import app.command.CommandMessage;
import app.dispatch.TaskRunner;
import app.processor.CommandParser;
import app.push.aidl.PushService;
import app.push.aidl.PushServiceHolder;

@RunWith(RobolectricTestRunner.class)
public class PushCommandTest {
    private final List<String> calls = new ArrayList<>();
    private final PushService client = PushServiceHolder.instance;

    private final MiPushCallback callback = new MiPushCallback() {
        public void onError(int code, String message, String extra, String extraInfo) { calls.add("error " + code + " " + message); }
        public void onSetPushTime(int code, String pushTime) { calls.add("time " + code + " " + pushTime); }
        public void onGetPushStatus(int code, int status) { calls.add("push " + code + " " + status); }
        public void onGetNotificationStatus(int code, int status) { calls.add("notification " + code + " " + status); }
        // Records the client's registerId as it is when the callback runs, which shows whether it
        // was set before the call.
        public void onRegister(int code, String registerId, String extra, String extraInfo) { calls.add("register " + code + " " + registerId + " " + client.registerId); }
        public void onUnRegister(int code, String extra, String extraInfo) { calls.add("unregister " + code); }
    };

    /** Records the data messages the service gets. */
    public static class RecordingService extends DataMessageCallbackService {
        Map<String, String> last;

        @Override
        public void processMessage(Context context, Map<String, String> message) {
            last = message;
        }
    }

    @Before
    public void setUp() {
        client.pushCallback = callback;
    }

    @After
    public void tearDown() {
        client.pushCallback = null;
        client.registerId = null;
        client.context = null;
    }

    private void command(int command, int code, String content) {
        CommandMessage message = new CommandMessage();
        message.command = command;
        message.responseCode = code;
        message.content = content;
        // Runs the parse and dispatch at once, so calls is up to date when this returns.
        new TaskRunner(17, message, new CommandParser()).run();
    }

    @Test
    public void eachCommandCodeReachesItsCallback() {
        command(12287, 5, "boom");
        command(12298, 0, "8-22");
        command(12306, 0, "2");
        command(12309, 0, "x");
        command(12290, 0, null);
        // Six commands give five calls; 12318 reaches no recorded method.
        command(12318, 0, "3");

        assertEquals("error 5 boom", calls.get(0));
        assertEquals("time 0 8-22", calls.get(1));
        assertEquals("push 0 2", calls.get(2));
        // Content "x" is not a number, and the status arrives as -1.
        assertEquals("notification 0 -1", calls.get(3));
        assertEquals("unregister 0", calls.get(4));
        assertEquals(5, calls.size());
    }

    @Test
    public void registerIdIsKeptOnlyOnSuccessAndBeforeTheCallback() {
        command(12289, 1, "bad");
        command(12289, 0, "rid");

        // After the failed registration the client's registerId is still null.
        assertEquals("register 1 bad null", calls.get(0));
        // On success the id is stored before onRegister runs, so both values read "rid".
        assertEquals("register 0 rid rid", calls.get(1));
        assertEquals("rid", client.registerId);
    }

    @Test
    public void withoutCallbackTheCommandIsDropped() {
        client.pushCallback = null;
        // With no callback the command is dropped without throwing.
        command(12287, 1, "x");

        assertEquals(0, calls.size());
    }

    @Test
    public void dataMessageGoesToTheServiceAndCommandIntentToTheCallback() {
        RecordingService service = Robolectric.setupService(RecordingService.class);
        Intent data = new Intent().putExtra("content", "hello").putExtra("messageID", "m1");

        // The data intent's extras reach processMessage as a map, and the service stores the
        // application context in the client.
        service.onStartCommand(data, 0, 1);

        assertEquals("hello", service.last.get("content"));
        assertEquals("m1", service.last.get("messageID"));
        assertSame(RuntimeEnvironment.getApplication(), client.context);

        service.last = null;
        // An intent with a "command" extra goes to the callback path instead of processMessage;
        // with no code set, the callback sees code 0.
        new TaskRunner(18, new Intent().putExtra("command", 12298).putExtra("content", "9-21"), service).run();
        assertNull(service.last);
        assertEquals("time 0 9-21", calls.get(0));
    }
}
