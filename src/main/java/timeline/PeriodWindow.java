/*
 * Describes one period and finds the next ad group that is still ahead of a playback position.
 */
package timeline;

/** One period of a timeline: its uid, where it starts in its window and its ad group times. */
public final class PeriodWindow {
    public Object uid;
    public long positionInWindowUs;
    public long durationUs;
    /** Ad group start times in the period, ascending; Long.MIN_VALUE marks a post-roll. */
    public long[] adGroupTimesUs = new long[0];

    /** Index of the first ad group after the position, or -1 when none is left. */
    public int getAdGroupIndexAfterPositionUs(long positionUs) {
        for (int i = 0; i < adGroupTimesUs.length; i++) {
            long time = adGroupTimesUs[i];
            // A post-roll counts as ahead when the duration is not positive or the position is
            // before the end; with duration 10_000_000 the post-roll's index is returned at
            // position 9_000_000, and skipped at position 10_000_000.
            if (time == Long.MIN_VALUE ? durationUs <= 0 || positionUs < durationUs : positionUs < time) {
                return i;
            }
        }
        return -1;
    }
}
