/*
 * Tests WindowLayoutAdapter, which multiplexes consumers onto a window extensions
 * WindowLayoutComponent. The first consumer for a context registers one extension listener, later
 * consumers share it, and the listener is removed only when the last consumer for that context
 * leaves. Layout info from the extension is converted to LayoutInfo and handed to every consumer.
 * EmptyWindowAdapter, used when extensions are missing, answers each consumer once with an empty
 * layout.
 */
package app.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import app.window.layout.LayoutInfo;

import callback.LayoutConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowLayoutAdapterTest {
    /**
     * Fake component that only records registered and removed listeners, so the test can fire
     * layout changes by calling a captured listener itself.
     */
    private static final class Component implements WindowLayoutComponent {
        final List<Consumer<WindowLayoutInfo>> added = new ArrayList<>();
        final List<Consumer<WindowLayoutInfo>> removed = new ArrayList<>();

        @Override
        public void addWindowLayoutInfoListener(Context context, Consumer<WindowLayoutInfo> listener) {
            added.add(listener);
        }

        @Override
        public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> listener) {
            removed.add(listener);
        }
    }

    @Test
    public void oneListenerPerContextSharedUntilTheLastConsumerLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        Component component = new Component();
        WindowLayoutAdapter adapter = new WindowLayoutAdapter(component);
        List<LayoutInfo> first = new ArrayList<>();
        List<LayoutInfo> second = new ArrayList<>();
        LayoutConsumer a = first::add;
        LayoutConsumer b = second::add;
        adapter.addListener(context, null, a);
        adapter.addListener(context, null, b);
        // Two consumers on the same context lead to one registration with the component.
        assertEquals(1, component.added.size());

        // Firing the single captured listener delivers an equal converted LayoutInfo to both
        // consumers.
        component.added.get(0).accept(new WindowLayoutInfo(Arrays.asList("fold")));
        LayoutInfo expected = new LayoutInfo(Arrays.asList("fold"));
        assertEquals(Collections.singletonList(expected), first);
        assertEquals(Collections.singletonList(expected), second);

        adapter.removeListener(a);
        // Removing one of two consumers keeps the shared listener registered.
        assertTrue(component.removed.isEmpty());
        adapter.removeListener(b);
        // Once the last consumer leaves, the very listener object that was added is the one
        // removed.
        assertEquals(component.added, component.removed);
        // a second removal finds nothing to undo
        adapter.removeListener(b);
        assertEquals(1, component.removed.size());
    }

    @Test
    public void withoutExtensionsEachConsumerGetsOneEmptyLayout() {
        List<LayoutInfo> seen = new ArrayList<>();
        // The consumer is answered during addListener itself, since the list is checked right
        // after with no waiting.
        new EmptyWindowAdapter().addListener(RuntimeEnvironment.getApplication(), null, seen::add);
        assertEquals(Collections.singletonList(new LayoutInfo(Collections.emptyList())), seen);
    }
}
