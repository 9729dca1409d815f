// Stand-in for the Flutter host (embedding): carries method calls between the Dart side and the app.
package io.flutter.plugin.common;

/**
 * Delivers calls by channel name. The stand-in encodes nothing: the call and the reply pass as
 * objects.
 */
public interface BinaryMessenger {
    /** Sets (or, with null, clears) the handler of the named channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Delivers the call to the handler of the channel; its reply (success, error or not
     * implemented) goes to reply, which takes one reply only.
     */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
