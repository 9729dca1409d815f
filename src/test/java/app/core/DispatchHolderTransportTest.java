package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import java.util.HashMap;
import java.util.List;

import app.adapter.SwitchingCallbackAdapter;
import app.plugin.SuccessCallback;
import callback.ResultCallback;
import model.ItemSet;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import selection.DefaultSelector;
import selection.FallbackSelector;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTransportTest {
    @Test
    public void libraryLocatorNamesTheFlutterLibraryAndLogsThroughTheLogger() {
        Context app = RuntimeEnvironment.getApplication();
        DispatchHolder locator = new DispatchHolder(10);
        File file = locator.getNativeLibraryFile(app);
        assertEquals(System.mapLibraryName("flutter"), file.getName());
        assertEquals(app.getDir("lib", Context.MODE_PRIVATE), file.getParentFile());

        locator.logFormatted("%d libraries", 1);
        assertTrue(ShadowLog.getLogsForTag("FlutterJNI").isEmpty());
        locator.secondaryPayload = new com.google.firebase.messaging.c_2() { };
        locator.logFormatted("%s loaded in %.1f ms", "flutter", 2.5);
        assertEquals("flutter loaded in 2.5 ms", ShadowLog.getLogsForTag("FlutterJNI").get(0).msg);
    }

    @Test
    public void everyCallGetsTheSameEventListenerAndSuccessesAreForwarded() {
        EventListener listener = new EventListener() { };
        SwitchingCallbackAdapter factory = new SwitchingCallbackAdapter(listener, 0);
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(factory).build();
        Request request = new Request.Builder().url("http://127.0.0.1/").build();
        assertSame(listener, factory.create(client.newCall(request)));

        List<Object> results = new ArrayList<>();
        SuccessCallback callback = results::add;
        new SwitchingCallbackAdapter(callback, 0).onSuccess("done");
        assertEquals("done", results.get(0));
    }

    @Test
    public void holdersAndResultCallbackKeepWhatTheyAreGiven() {
        Context app = RuntimeEnvironment.getApplication();
        DispatchHolder selectors = new DispatchHolder(app);
        assertSame(app, selectors.tertiaryPayload);
        assertSame(DefaultSelector.INSTANCE, selectors.primaryPayload);
        assertNull(selectors.secondaryPayload);
        assertSame(FallbackSelector.INSTANCE, new DispatchHolder((Context) null).secondaryPayload);

        boolean[] flags = {true};
        DispatchHolder items = new DispatchHolder(new ItemSet(3), flags);
        assertArrayEquals(new boolean[3], (boolean[]) items.primaryPayload);
        assertSame(flags, items.quaternaryPayload);

        ResultCallback callback = new DispatchHolder(12, false);
        callback.setPayload("payload");
        HashMap<Object, Object> error = new HashMap<>();
        callback.recordSqliteError(error, "insert");
        DispatchHolder holder = (DispatchHolder) callback;
        assertEquals("payload", holder.tertiaryPayload);
        assertEquals("sqlite_error", holder.quaternaryPayload);
        assertEquals("insert", holder.primaryPayload);
        assertSame(error, holder.secondaryPayload);
    }
}
