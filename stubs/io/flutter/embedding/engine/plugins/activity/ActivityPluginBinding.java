// Stand-in for the Flutter host (embedding): what an activity-aware plug-in is given.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** The activity the engine is attached to. */
public interface ActivityPluginBinding {
    /**
     * Only the activity, while Flutter's binding also takes result and permission listeners.
     */
    Activity getActivity();
}
