/*
 * One-method sink that receives each tracked event for dispatch.
 */
package view;

import analytics.model.TrackEvent;

/** Turns a tracked event into a stored event row. */
public interface EventDispatcher {
    void dispatch(TrackEvent event);
}
