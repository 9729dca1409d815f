/*
 * Turns each platform WindowLayoutInfo into a LayoutInfo, remembers it as the last one, and passes
 * it to every registered consumer. Both accept and addConsumer run under the same lock, so a new
 * consumer either gets the remembered layout at once or the next one, never both for the same
 * change. Consumers are kept in a set in insertion order.
 */
package app.window;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutInfo;

import app.window.layout.LayoutInfo;

import callback.LayoutConsumer;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The one platform listener of a context: passes each layout to all consumers of that context. A
 * consumer added later gets the last layout at once.
 */
public final class LayoutInfoListener implements Consumer<WindowLayoutInfo> {
    public final Context context;
    /**
     * Guards lastInfo and consumers; accept and addConsumer never run at the same time.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * A LinkedHashSet calls consumers in the order they were added and keeps a consumer added
     * twice only once.
     */
    public final Set consumers = new LinkedHashSet();
    private LayoutInfo lastInfo;

    public LayoutInfoListener(Context context) {
        this.context = context;
    }

    @Override
    public void accept(WindowLayoutInfo value) {
        lock.lock();
        try {
            // A new LayoutInfo is built on every call, even when the features equal the last ones,
            // and it replaces lastInfo before any consumer runs.
            lastInfo = new LayoutInfo(value.getDisplayFeatures());
            // Consumers run while the lock is held, so a slow consumer holds up later layouts and
            // any addConsumer call.
            for (Object consumer : consumers) {
                ((LayoutConsumer) consumer).accept(lastInfo);
            }
        } finally {
            lock.unlock();
        }
    }

    public void addConsumer(LayoutConsumer consumer) {
        lock.lock();
        try {
            // Before the first layout arrives lastInfo is null, so nothing is replayed and the
            // consumer waits for the next accept.
            if (lastInfo != null) {
                consumer.accept(lastInfo);
            }
            consumers.add(consumer);
        } finally {
            lock.unlock();
        }
    }
}
