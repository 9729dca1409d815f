/*
 * Two plain mutable int counters with no synchronization of their own.
 */
package app.engine;

/** Video frames dropped and rendered since the counters were last reported. */
public final class FrameCounters {
    public int droppedFrames;
    public int renderedFrames;
}
