// Stand-in for the Flutter host (embedding): the engine's messenger to and from the Dart side (no Dart runs).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the handler of each channel and delivers the calls the Dart side sends on it. A channel
 * without handler answers not implemented; a second reply to one call is refused.
 */
public final class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.Result once = new MethodChannel.Result() {
            private boolean done;

            private void submit() {
                if (done) {
                    throw new IllegalStateException("Reply already submitted");
                }
                done = true;
            }

            @Override
            public void success(Object result) {
                submit();
                reply.success(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                submit();
                reply.error(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void notImplemented() {
                submit();
                reply.notImplemented();
            }
        };
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            once.notImplemented();
        } else {
            // The handler runs on the caller's thread before send returns, while in Flutter a call
            // from Dart arrives later, on the platform thread.
            handler.onMethodCall(call, once);
        }
    }
}
