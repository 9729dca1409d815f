/*
 * Starts the Flutter app. When its engine is set up, it adds the analytics plug-in to it and
 * installs a SwitchingCallbackAdapter, bound to this activity, as the handler of the dial
 * MethodChannel.
 */
package com.btzm.ngyp;

import app.adapter.SwitchingCallbackAdapter;

import cdp.analytics.flutter.CdpAnalyticsPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The app's start: a Flutter activity whose engine gets the analytics plug-in and the handler of
 * the dial channel.
 */
public class MainActivity extends FlutterActivity {
    /** The channel on which the Dart side asks for the dialer ("dial" with a "number"). */
    public static final String DIAL_CHANNEL = "com.btzm.ngyp/dial";

    /**
     * FlutterActivity calls this once its engine exists and before the Dart entrypoint runs, so
     * the handler is already in place when Dart first calls the channel.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new CdpAnalyticsPlugin());
        // The dial handler does the same for every kind.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), DIAL_CHANNEL)
                .setMethodCallHandler(new SwitchingCallbackAdapter(this, 0));
    }
}
