/*
 * Builds coroutine channels from a capacity and an optional overflow policy.
 */
package channels;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Channel factory.
 */
public final class Channels {
    private Channels() {
    }

    /**
     * A channel of the capacity. Bit 2 of defaults means no overflow was given (SUSPEND is used),
     * bit 4 means no undelivered-element handler; the handler is never taken from here.
     */
    public static Object create(int capacity, Object overflow, int defaults) {
        // For example, defaults 2 with DROP_OLDEST still gives SUSPEND, while defaults 0 with
        // DROP_OLDEST keeps DROP_OLDEST.
        BufferOverflow onOverflow = (defaults & 2) != 0 || overflow == null ? BufferOverflow.SUSPEND : (BufferOverflow) overflow;
        return ChannelKt.Channel(capacity, onOverflow, null);
    }
}
