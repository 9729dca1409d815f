/*
 * Checks DispatchHolder as a native-library locator and formatted logger, and
 * SwitchingCallbackAdapter in two roles: as an OkHttp event-listener factory and as a
 * success-callback forwarder. Log output is read back through Robolectric's ShadowLog by tag.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.SwitchingCallbackAdapter;
import app.plugin.SuccessCallback;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTransportTest {
    @Test
    public void libraryLocatorNamesTheFlutterLibraryAndLogsThroughTheLogger() {
        Context app = RuntimeEnvironment.getApplication();
        DispatchHolder locator = new DispatchHolder(10);
        File file = locator.getNativeLibraryFile(app);
        // The file carries the platform-mapped library name and sits in the app's private "lib"
        // directory.
        assertEquals(System.mapLibraryName("flutter"), file.getName());
        assertEquals(app.getDir("lib", Context.MODE_PRIVATE), file.getParentFile());

        // While secondaryPayload holds no logger, logFormatted writes nothing; once a logger is
        // set, the formatted text is logged, with %.1f rendering 2.5.
        locator.logFormatted("%d libraries", 1);
        assertTrue(ShadowLog.getLogsForTag("FlutterJNI").isEmpty());
        locator.secondaryPayload = (com.getkeepsafe.relinker.ReLinker.Logger) message -> { };
        locator.logFormatted("%s loaded in %.1f ms", "flutter", 2.5);
        assertEquals("flutter loaded in 2.5 ms", ShadowLog.getLogsForTag("FlutterJNI").get(0).msg);
    }

    @Test
    public void everyCallGetsTheSameEventListenerAndSuccessesAreForwarded() {
        EventListener listener = new EventListener() { };
        SwitchingCallbackAdapter factory = new SwitchingCallbackAdapter(listener, 0);
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(factory).build();
        Request request = new Request.Builder().url("http://127.0.0.1/").build();
        // The factory ignores the call it is given and returns the listener it was built with.
        assertSame(listener, factory.create(client.newCall(request)));

        List<Object> results = new ArrayList<>();
        SuccessCallback callback = results::add;
        // Built with a SuccessCallback instead, the same class hands the success value on to it.
        new SwitchingCallbackAdapter(callback, 0).onSuccess("done");
        assertEquals("done", results.get(0));
    }
}
