/*
 * One method that delivers an event to the listener passed in, typed as Object.
 */
package app.util;

/** An event to deliver to one listener. */
public interface ListenerEvent {
    void invoke(Object listener);
}
