// Stand-in for the Flutter host (embedding): a plug-in that the engine attaches.
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

/** A plug-in: told when it is attached to an engine and detached from it. */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What the engine hands a plug-in: the messenger on which it opens its channels. */
    class FlutterPluginBinding {
        private final BinaryMessenger binaryMessenger;

        /**
         * Holds only a messenger, while Flutter's binding also carries the application context and
         * texture registry.
         */
        public FlutterPluginBinding(BinaryMessenger binaryMessenger) {
            this.binaryMessenger = binaryMessenger;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
