/*
 * Launches MainActivity under Robolectric and talks to its Flutter engine through the binary
 * messenger, checking that the analytics plug-in channel answers and that the dial channel starts
 * a dial intent.
 */
package com.btzm.ngyp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
public class MainActivityTest {

    /** Records the reply to one call as "success:x", "error:code" or "notImplemented". */
    static final class Reply implements MethodChannel.Result {
        /**
         * Stays null until a reply arrives, which makes a missing reply fail the equality checks.
         */
        String text;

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

    @Test
    public void launchedActivityAnswersPluginAndDialCalls() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();

        Reply ignored = new Reply();
        messenger.send("cdp_analytics_flutter_plugin", new MethodCall("isAutoTrackEventTypeIgnored", List.of(0)), ignored);
        // With no init sent, the plug-in answers this query with error code 1.
        assertEquals("error:1", ignored.text);

        Reply dial = new Reply();
        messenger.send(MainActivity.DIAL_CHANNEL, new MethodCall("dial", Map.of("number", "10086")), dial);
        // The dial call replies true and starts an ACTION_DIAL activity, which the Robolectric
        // shadow records instead of launching.
        assertEquals("success:true", dial.text);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        // The number from the call's map becomes a tel: URI in the intent's data.
        assertEquals("tel:10086", started.getDataString());
    }
}
