// Stand-in for the Flutter host (embedding): a method call that came in on a channel.
package io.flutter.plugin.common;

/** A method call: its name and its arguments, as the Dart side sent them (nothing is decoded). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
