/*
 * Tests backend lookup and the value types that carry transport data. BackendRegistry creates a
 * backend by name through a CreationContextFactory that pairs the application context with a wall
 * clock and a monotonic clock, and keeps each created backend in its backends map.
 * BackendResponse, PriorityMapping and the SessionState event builder are checked for value
 * equality, round-trip mapping and required fields.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.priority.PriorityMapping;
import camera.session.SessionState;
import s3.Priority;
import transport.EncodedEvent;
import transport.EncodedPayload;

@RunWith(RobolectricTestRunner.class)
public class BackendRegistryTest {
    @Test
    public void createsEachKnownBackendOnceAndCachesNoUnknownName() {
        Context app = RuntimeEnvironment.getApplication();
        BackendRegistry registry = new BackendRegistry(app, new CreationContextFactory(app, System::currentTimeMillis, System::nanoTime));

        TransportBackend backend = registry.getBackend("cct");
        // A second lookup of the same name returns the cached instance instead of creating
        // another.
        assertSame(backend, registry.getBackend("cct"));
        // The backend's creation context records the requested name and the application context
        // itself.
        assertEquals("cct", ((CctBackend) backend).creationContext.backendName);
        assertSame(app, ((CctBackend) backend).creationContext.applicationContext);

        // An unknown name yields null, and the map checks below show it leaves no entry behind.
        assertNull(registry.getBackend("unknown"));
        assertTrue(registry.backends.containsKey("cct"));
        assertEquals(1, registry.backends.size());
    }

    @Test
    public void backendResponsesCompareByValueAndNeedAStatus() {
        // Equality and hashCode depend on the status and the number together.
        assertEquals(new BackendResponse(ResponseStatus.OK, 5), new BackendResponse(ResponseStatus.OK, 5));
        assertEquals(new BackendResponse(ResponseStatus.OK, 5).hashCode(), new BackendResponse(ResponseStatus.OK, 5).hashCode());
        assertNotEquals(new BackendResponse(ResponseStatus.OK, 5), new BackendResponse(ResponseStatus.FATAL_ERROR, 5));
        // The status is required: a null status fails in the constructor with
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new BackendResponse(null, 0));
    }

    @Test
    public void prioritiesMapToValuesAndBack() {
        for (Priority priority : Priority.values()) {
            // Every Priority survives toValue followed by fromValue as the same enum constant.
            assertSame(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
        assertEquals(2, PriorityMapping.toValue(Priority.HIGHEST));
        // An integer with no Priority is rejected, and the message names the value.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(3));
        assertEquals("Unknown Priority for value 3", error.getMessage());
    }

    @Test
    public void encodedEventBuilderNeedsEveryProperty() {
        HashMap<String, String> metadata = new HashMap<>();
        // The builder is seeded with transport name, payload, event and uptime millis and a
        // metadata map; the second argument is null and not asserted.
        SessionState builder = new SessionState("log", null, new EncodedPayload("proto", new byte[] {1}), 10L, 20L, metadata);
        builder.putMetadata("sdk", "1");
        EncodedEvent event = builder.build();
        assertEquals("log", event.transportName);
        assertEquals(20L, event.uptimeMillis);
        assertEquals("1", event.autoMetadata.get("sdk"));

        // An empty builder lists every missing required property in one message rather than
        // failing on the first.
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> new SessionState().build());
        assertEquals("Missing required properties: transportName encodedPayload eventMillis uptimeMillis autoMetadata",
                missing.getMessage());
        // putMetadata needs the metadata map to be set first; on an empty builder it throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new SessionState().putMetadata("k", "v"));
    }
}
