/*
 * A contract for registering a layout consumer for a context, with the executor it is called on,
 * and for removing it again by the same consumer reference.
 */
package app.window.extension;

import android.content.Context;

import callback.LayoutConsumer;

import executor.CallbackExecutor;

/**
 * Delivers window-layout changes of a context to consumers until they are removed.
 */
public interface WindowExtensionAdapter {
    void addListener(Context context, CallbackExecutor executor, LayoutConsumer consumer);

    void removeListener(LayoutConsumer consumer);
}
