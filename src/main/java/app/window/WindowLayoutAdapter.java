/*
 * Shares one LayoutInfoListener per Context across any number of LayoutConsumers and registers it
 * with WindowLayoutComponent. contextListeners maps each context to its listener, and
 * consumerContexts maps each consumer to its context. The outer lock guards both maps, while each
 * listener's own lock guards its consumer set. A listener is registered with the component when
 * the first consumer for its context arrives, and unregistered once its last consumer is removed.
 */
package app.window;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

import app.window.extension.WindowExtensionAdapter;

import kotlin.Unit;

import callback.LayoutConsumer;

import executor.CallbackExecutor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutAdapter implements WindowExtensionAdapter {
    public final ReentrantLock lock = new ReentrantLock();
    public final LinkedHashMap contextListeners = new LinkedHashMap();
    /**
     * A consumer added again under another context is remapped to the newer context.
     */
    public final LinkedHashMap consumerContexts = new LinkedHashMap();
    public final WindowLayoutComponent component;

    public WindowLayoutAdapter(WindowLayoutComponent component) {
        this.component = component;
    }

    @Override
    public void addListener(Context context, CallbackExecutor executor, LayoutConsumer consumer) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            LayoutInfoListener listener = (LayoutInfoListener) this.contextListeners.get(context);
            Map contexts = this.consumerContexts;
            Unit result;
            // An existing listener only gains the consumer; the component is not called again.
            if (listener != null) {
                listener.addConsumer(consumer);
                contexts.put(consumer, context);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            // No listener for this context yet: create and register one
            if (result == null) {
                LayoutInfoListener newListener = new LayoutInfoListener(context);
                this.contextListeners.put(context, newListener);
                contexts.put(consumer, context);
                newListener.addConsumer(consumer);
                // Registration happens after both maps are updated, so the listener already holds
                // this consumer.
                this.component.addWindowLayoutInfoListener(context, newListener);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void removeListener(LayoutConsumer consumer) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            Context context = (Context) this.consumerContexts.get(consumer);
            // Removing a consumer that was never added, or was already removed, does nothing.
            if (context == null) {
                return;
            }
            LayoutInfoListener listener = (LayoutInfoListener) this.contextListeners.get(context);
            if (listener == null) {
                return;
            }
            // The listener's lock is released on both the normal and the exception path; a failure
            // from remove is rethrown after unlocking.
            ReentrantLock listenerLock = listener.lock;
            listenerLock.lock();
            Set consumers = listener.consumers;
            try {
                consumers.remove(consumer);
            } catch (Throwable error) {
                listenerLock.unlock();
                throw error;
            }
            listenerLock.unlock();
            this.consumerContexts.remove(consumer);
            // Last consumer gone: unregister the listener for this context
            if (consumers.isEmpty()) {
                this.contextListeners.remove(context);
                this.component.removeWindowLayoutInfoListener(listener);
            }
        } finally {
            lock.unlock();
        }
    }
}
