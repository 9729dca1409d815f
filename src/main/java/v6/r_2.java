package v6;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * The receiving side of a channel.
 */
public final class r_2 {
    public final ReceiveChannel channel;

    public r_2(ReceiveChannel channel) {
        this.channel = channel;
    }

    public b_2 iterator() {
        return new b_2(channel.iterator());
    }

    /** Stops receiving; elements still buffered are dropped. */
    public void cancel() {
        channel.cancel(null);
    }
}
