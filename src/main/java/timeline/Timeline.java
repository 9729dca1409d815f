/*
 * Holds an ordered list of periods for index and uid lookups; getPeriod fills a caller-owned
 * PeriodWindow, so one object can be reused across calls.
 */
package timeline;

import java.util.List;

/** The periods a player can play, in order. */
public final class Timeline {
    private final List<PeriodWindow> periods;

    public Timeline(List<PeriodWindow> periods) {
        this.periods = periods;
    }

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public Object getUidOfPeriod(int index) {
        return periods.get(index).uid;
    }

    /** Copies period index into out; the uid only when setIds is set. */
    public PeriodWindow getPeriod(int index, PeriodWindow out, boolean setIds) {
        PeriodWindow period = periods.get(index);
        // Clearing the uid when setIds is false keeps a reused out from carrying the previous
        // period's uid.
        out.uid = setIds ? period.uid : null;
        out.positionInWindowUs = period.positionInWindowUs;
        out.durationUs = period.durationUs;
        // The array is shared, not copied, so out and the stored period see the same ad times.
        out.adGroupTimesUs = period.adGroupTimesUs;
        return out;
    }

    /** Index of the period with the uid, or -1. */
    public int getIndexOfPeriod(Object uid) {
        for (int i = 0; i < periods.size(); i++) {
            if (periods.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }
}
