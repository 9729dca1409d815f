/*
 * Listener for player state and audio session id changes.
 */
package popup;

/**
 * Told when a player's state or audio session id changes.
 */
public interface StateListener {
    void onStateChanged(int state);

    void onSessionIdChanged(int sessionId);
}
