/*
 * Tests the Flutter method-channel side of CdpAnalyticsPlugin by sending MethodCall messages
 * through an engine's binary messenger and recording each reply. Init validation is checked on a
 * bare engine, where the plug-in has no activity. Setter clamping and encrypt-type mapping are
 * checked on a launched MainActivity after a successful init against a local CollectorServer.
 */
package cdp.analytics.flutter;

import static org.junit.Assert.assertEquals;

import collector.CollectorServer;

import com.btzm.ngyp.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CdpAnalyticsPluginTest {
    private static final String CHANNEL = "cdp_analytics_flutter_plugin";

    /** Records the reply to one call as "success:x", "error:code" or "none". */
    static final class Reply implements MethodChannel.Result {
        /**
         * Starts as none, so a call that never replies shows up in the assertion.
         */
        String text = "none";

        @Override
        public void success(Object result) {
            text = "success:" + result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            text = "error:" + errorCode;
        }

        @Override
        public void notImplemented() {
            text = "notImplemented";
        }
    }

    /**
     * Wraps the arguments in a list and returns the reply text as soon as send returns; the
     * assertions rely on the plug-in replying before that.
     */
    private static String send(BinaryMessenger messenger, String method, Object... arguments) {
        Reply reply = new Reply();
        // List.of throws on null elements, so every argument passed here must be non-null.
        messenger.send(CHANNEL, new MethodCall(method, List.of(arguments)), reply);
        return reply.text;
    }

    @Test
    public void initAnswersTheFirstErrorOfItsArguments() {
        // Without an activity the plug-in has no context, so no init gets through.
        FlutterEngine engine = new FlutterEngine();
        engine.getPlugins().add(new CdpAnalyticsPlugin());
        BinaryMessenger messenger = engine.getDartExecutor();

        // Error codes follow the order of checks: an empty appKey gives 1, an empty serverUrl 2,
        // and a complete pair with no context 3.
        assertEquals("error:1", send(messenger, "init", Map.of("appKey", "", "serverUrl", "")));
        assertEquals("error:2", send(messenger, "init", Map.of("appKey", "key", "serverUrl", "")));
        assertEquals("error:3", send(messenger, "init", Map.of("appKey", "key", "serverUrl", "http://collector.invalid/")));
    }

    @Test
    public void settersClampSizesAndMapEncryptCodes() throws Exception {
        // Local collector accepting the key key; its url is the serverUrl for a successful init.
        CollectorServer collector = new CollectorServer("key");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
            // With the activity-backed engine init succeeds and replies with null.
            assertEquals("success:null", send(messenger, "init", Map.of("appKey", "key", "serverUrl", collector.url())));

            // A negative flush interval is clamped to 0, and too large a value to 600000.
            assertEquals("success:null", send(messenger, "setFlushInterval", -5));
            assertEquals("success:0", send(messenger, "getFlushInterval"));
            send(messenger, "setFlushInterval", 900000);
            assertEquals("success:600000", send(messenger, "getFlushInterval"));
            send(messenger, "setFlushBulkSize", 5000);
            // Flush bulk size is capped at 1000.
            assertEquals("success:1000", send(messenger, "getFlushBulkSize"));
            send(messenger, "setSendBulkSize", 10);
            // Send bulk size is held between 20 and 100.
            assertEquals("success:20", send(messenger, "getSendBulkSize"));
            send(messenger, "setSendBulkSize", 150);
            assertEquals("success:100", send(messenger, "getSendBulkSize"));

            send(messenger, "setEncryptType", 1);
            // Codes 1 and 3 are stored as given.
            assertEquals("success:1", send(messenger, "getEncryptType"));
            send(messenger, "setEncryptType", 3);
            assertEquals("success:3", send(messenger, "getEncryptType"));
            // A code outside 1..3 falls back to BASE64_AES.
            send(messenger, "setEncryptType", 9);
            assertEquals("success:2", send(messenger, "getEncryptType"));
        } finally {
            // Stopped in finally so the collector stops even when an assertion fails.
            collector.stop();
        }
    }
}
