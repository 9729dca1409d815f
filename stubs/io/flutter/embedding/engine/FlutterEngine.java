// Stand-in for the Flutter host (embedding): the engine an activity shows; it runs no Dart.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

/** Holds the messenger to the Dart side and the plug-ins attached to it. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins = new PluginRegistry(dartExecutor);

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches all plug-ins; the engine takes no calls for them afterwards. */
    public void destroy() {
        // Only detaches plug-ins, while Flutter's destroy also shuts down the native engine.
        plugins.removeAll();
    }
}
