// Stand-in for the Flutter host (embedding): the activity that starts a Flutter app.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Creates the engine when created, attaches it to this activity and lets the subclass configure
 * it; destroys it with the activity.
 */
public abstract class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        flutterEngine.getPlugins().attachToActivity(this);
        // Subclasses must define configureFlutterEngine here, while Flutter's activity gives it a
        // default that registers the generated plug-ins.
        configureFlutterEngine(flutterEngine);
    }

    /** Adds the app's plug-ins and channel handlers to the engine. */
    public abstract void configureFlutterEngine(FlutterEngine flutterEngine);

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }
}
