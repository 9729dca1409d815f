// Stand-in for the Flutter host (embedding): the engine's plug-ins and the activity they are attached to.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Attaches each added plug-in to the engine and, while an activity holds the engine, an
 * activity-aware plug-in to that activity.
 */
public final class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private Activity activity;

    public PluginRegistry(BinaryMessenger messenger) {
        binding = new FlutterPlugin.FlutterPluginBinding(messenger);
    }

    public void add(FlutterPlugin plugin) {
        // A second plug-in of an already added class is attached again, while Flutter's registry
        // logs a warning and ignores it.
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (activity != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding());
        }
    }

    public void attachToActivity(Activity activity) {
        // An earlier activity is not detached first, while Flutter detaches it before attaching
        // the new one.
        this.activity = activity;
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding());
            }
        }
    }

    private void detachFromActivity() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activity = null;
    }

    /** Detaches every plug-in from the activity and the engine. */
    public void removeAll() {
        if (activity != null) {
            detachFromActivity();
        }
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }

    private ActivityPluginBinding activityBinding() {
        Activity attached = activity;
        return () -> attached;
    }
}
