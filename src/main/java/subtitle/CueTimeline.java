package subtitle;

import java.util.List;

/** Subtitle events in time: their count, their times and the cues shown at a position. */
public interface CueTimeline {
    /** Index of the first event after the position, or -1 when there is none. */
    int getSeekDirection(long positionUs);

    /** Time of the event at the index. */
    long getPosition(int index);

    /** Cues shown at the position. */
    List<?> getItems(long positionUs);

    /** Number of events. */
    int getPriority();
}
