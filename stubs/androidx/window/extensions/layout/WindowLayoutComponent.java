// Stands in for the device-supplied window extensions' layout component: the device calls each
// listener added for a context with that context's window layouts.
package androidx.window.extensions.layout;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Context context, Consumer<WindowLayoutInfo> listener);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> listener);
}
