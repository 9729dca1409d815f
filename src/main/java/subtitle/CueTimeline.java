package subtitle;

import java.util.List;

/** Subtitle events in time: their count, their times and the cues shown at a position. */
public interface CueTimeline {
    /** Index of the first event after the position, or -1 when there is none. */
    int getNextEventTimeIndex(long positionUs);

    /** Time of the event at the index. */
    long getEventTime(int index);

    /** Cues shown at the position. */
    List<?> getCues(long positionUs);

    /** Number of events. */
    int getEventTimeCount();
}
