/*
 * Drives the app's Flutter plug-in and dial channel from Java through the engine's binary
 * messenger, while an in-process CollectorServer receives what the SDK uploads. The collector
 * starts first so its URL can go into the init options. Calls then go out in a fixed order: init
 * and getters, tracking, a wait for delivery, SDK toggles, and two dial calls. Replies are
 * printed, not asserted; the only check is that at least one event reaches the collector.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import collector.CollectorServer;

import com.btzm.ngyp.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Dart side of the app: launches MainActivity under Robolectric, sends the analytics
 * plug-in and the dial channel their calls, prints every reply, then waits for the SDK's flush and
 * prints the events the collector stand-in received. Run: {@code mvn test -Dtest=DartSideExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSideExample {
    private static final String PLUGIN = "cdp_analytics_flutter_plugin";
    private static final String APP_KEY = "example-app-key";

    /**
     * Set once the activity is up; send must not be called before that.
     */
    private BinaryMessenger messenger;

    @Test
    public void run() throws Exception {
        CollectorServer collector = new CollectorServer(APP_KEY);
        try {
            System.out.println("collector listening at " + collector.url());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();

            // LinkedHashMap keeps the options in insertion order, so the printed arguments read as
            // written.
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("appKey", APP_KEY);
            options.put("serverUrl", collector.url());
            options.put("flushInterval", 1000);
            options.put("encrypt", 2);
            send(PLUGIN, "init", List.of(options));
            send(PLUGIN, "getServerUrl", List.of());
            send(PLUGIN, "getFlushInterval", List.of());
            send(PLUGIN, "setSendBulkSize", List.of(150));
            send(PLUGIN, "getSendBulkSize", List.of());
            send(PLUGIN, "getEncryptType", List.of());
            send(PLUGIN, "registerSuperProperties", List.of(Map.of("channel", "example")));
            send(PLUGIN, "track", List.of("add_to_cart", Map.of("item", "book", "price", 12)));
            send(PLUGIN, "track", List.of("checkout", Map.of("items", 1, "total", 12.5)));
            // The SDK takes tracked events on its own thread and flushes on its own clock, which
            // Robolectric moves as the main looper idles; disableSDK drops events not yet taken.
            for (int i = 0; i < 100 && !received(collector, "checkout"); i++) {
                // Each round advances virtual time by 500 ms and sleeps 100 ms of real time for
                // the SDK's own thread. The loop gives up after 100 rounds if checkout never
                // arrives.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
            }
            send(PLUGIN, "isAutoTrackEventTypeIgnored", List.of(1));
            send(PLUGIN, "isAutoTrackEventTypeIgnored", List.of(0));
            // The toggles run only after the wait, so disabling cannot drop the tracked events.
            send(PLUGIN, "disableSDK", List.of());
            send(PLUGIN, "getDisableSDK", List.of());
            send(PLUGIN, "enableSDK", List.of());
            send(PLUGIN, "getDisableSDK", List.of());

            send(MainActivity.DIAL_CHANNEL, "dial", Map.of("number", "10086"));
            // Reads the intent a dial started, if any; when nothing was started this is null and
            // nothing is printed.
            Intent dial = shadowOf(activity).getNextStartedActivity();
            if (dial != null) {
                System.out.println("  started: " + dial.getAction() + " " + dial.getData());
            }
            // Repeats the call without a number to show the reply for a missing argument.
            send(MainActivity.DIAL_CHANNEL, "dial", Collections.emptyMap());

            // Printing happens under the list's lock because the collector's thread may still
            // append.
            System.out.println("events received by the collector: " + collector.events.size());
            synchronized (collector.events) {
                for (JSONObject event : collector.events) {
                    System.out.println("  " + event.toString(2));
                }
            }
            // The run fails here when no upload reached the collector.
            if (collector.events.isEmpty()) {
                throw new AssertionError("no event reached the collector");
            }
        } finally {
            collector.stop();
        }
    }

    /**
     * Scans the received events for one whose event field equals name, holding the list's lock for
     * the whole scan.
     */
    private static boolean received(CollectorServer collector, String name) {
        synchronized (collector.events) {
            for (JSONObject event : collector.events) {
                if (name.equals(event.optString("event"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sends one call as the Dart side would and prints the reply. */
    private void send(String channel, String method, Object arguments) {
        System.out.println(channel + " " + method + " " + arguments);
        // A one-slot array lets the anonymous Result write the reply. Since the reply is printed
        // right after send, the default text stays when no answer arrives before send returns.
        String[] reply = {"(no reply)"};
        messenger.send(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = "success: " + result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply[0] = "error: " + errorCode + " " + errorMessage;
            }

            @Override
            public void notImplemented() {
                reply[0] = "not implemented";
            }
        });
        System.out.println("  -> " + reply[0]);
    }
}
