/*
 * Bridges a flow producer to a channel: emit forwards each value to SendChannel.send and returns
 * its result, which is the suspension marker when send has to wait, and close ends the channel.
 */
package v6;

import flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

/**
 * The sending side a producer writes to: each emit is a channel send, which suspends while the
 * buffer is full.
 */
public final class SendingCollector implements FlowCollector {
    public final SendChannel channel;

    public SendingCollector(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return channel.send(value, continuation);
    }

    /** Closes the channel; a non-null cause fails the receiver once the buffer is drained. */
    public void close(Throwable cause) {
        channel.close(cause);
    }
}
