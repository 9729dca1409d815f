// Stand-in for the Flutter host (embedding): a plug-in that is told about the activity showing the engine.
package io.flutter.embedding.engine.plugins.activity;

/** A plug-in told when an activity takes or leaves the engine. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
