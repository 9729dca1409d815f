/*
 * Enum of drop reasons with their stored numbers, plus a lookup from a number back to a reason.
 */
package app.metrics;

/**
 * Why events were dropped; number is the value kept in log_event_dropped.reason.
 */
public enum DropReason {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }

    /** Numbers without a constant read back as REASON_UNKNOWN. */
    public static DropReason forNumber(int number) {
        // Linear scan of values(); forNumber(5) finds nothing and returns REASON_UNKNOWN.
        for (DropReason reason : values()) {
            if (reason.number == number) {
                return reason;
            }
        }
        return REASON_UNKNOWN;
    }
}
