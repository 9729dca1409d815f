/*
 * Read-only view of a player's timeline, position, ad state and media.
 */
package player;

import app.player.MediaInfo;
import timeline.Timeline;

/** What a player tells about where it is playing. */
public interface Player {
    Timeline getCurrentTimeline();

    int getCurrentPeriodIndex();

    boolean isPlayingAd();

    long getCurrentPosition();

    /**
     * Used while isPlayingAd is true.
     */
    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    MediaInfo getMediaInfo();
}
