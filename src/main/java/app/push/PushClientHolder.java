package app.push;

/**
 * Holds the app's push client once it is set up.
 */
public final class PushClientHolder {
    public static volatile PushClient instance;
}
