/*
 * Window extension adapter used when no layout features are available: addListener at once
 * delivers a layout with an empty feature list on the calling thread, without using the executor,
 * and removeListener has nothing to undo.
 */
package app.window;

import android.content.Context;

import app.window.extension.WindowExtensionAdapter;
import app.window.layout.LayoutInfo;

import callback.LayoutConsumer;

import collections.Empty;

import executor.CallbackExecutor;

public final class EmptyWindowAdapter implements WindowExtensionAdapter {
    @Override
    public void addListener(Context context, CallbackExecutor executor, LayoutConsumer consumer) {
        consumer.accept(new LayoutInfo(Empty.LIST));
    }

    @Override
    public void removeListener(LayoutConsumer consumer) {
    }
}
