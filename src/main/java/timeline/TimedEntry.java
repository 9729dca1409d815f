/*
 * Pairs a value with the microsecond times it applies at; the varargs array is kept as passed.
 */
package timeline;

/** A value with the times (microseconds) it applies at. */
public final class TimedEntry {
    public final Object value;
    public final long[] timestamps;

    public TimedEntry(Object value, long... timestamps) {
        this.value = value;
        this.timestamps = timestamps;
    }
}
