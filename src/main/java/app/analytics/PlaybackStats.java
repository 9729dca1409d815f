/*
 * Mutable counters and last-seen values in public fields, written directly by whatever code
 * handles player events.
 */
package app.analytics;

import app.player.PlayerError;

/** Playback statistics, updated by player events. */
public final class PlaybackStats {
    public PlayerError lastError;
    public long droppedFrames;
    public long renderedFrames;
    /** Data type of the last finished load (for example 1: media, 4: manifest). */
    public int dataType;
}
