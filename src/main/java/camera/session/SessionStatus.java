/*
 * Ordinal order matters: the open-failure rule compares ordinals, so inserting or moving constants
 * shifts that range.
 */
package camera.session;

/**
 * States of a capture session. A failed open closes the session only in the states with
 * ordinals 4 to 6: OPENING, CLOSED and RELEASING.
 */
public enum SessionStatus {
    UNINITIALIZED,
    INITIALIZED,
    GET_SURFACE,
    OPENED,
    OPENING,
    CLOSED,
    RELEASING,
    RELEASED
}
