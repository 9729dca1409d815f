/*
 * Immutable cue list with a start time, a duration and an end time derived from them.
 */
package subtitle;

import java.util.List;

/** Cues with the time they start and how long they last (microseconds; TIME_UNSET when unknown). */
public final class TimedCues {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final List<?> cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCues(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // The end is unset when either input is unset. Otherwise it is start plus duration, for
        // example 1,000,000 + 500,000 = 1,500,000 microseconds.
        this.endTimeUs = startTimeUs == TIME_UNSET || durationUs == TIME_UNSET
                ? TIME_UNSET : startTimeUs + durationUs;
    }
}
