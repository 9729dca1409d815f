// Stand-in for the Flutter host (embedding): a named channel of method calls.
package io.flutter.plugin.common;

/** A named channel on a messenger; its handler answers the calls sent on that name. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler of this channel; null stops the calls. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        // The handler goes straight to the messenger with no codec, while Flutter's channel wraps
        // it and decodes each call.
        messenger.setMessageHandler(name, handler);
    }

    /** Answers the calls of a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to one call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
