package v6;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;

/**
 * Reads a channel element by element; hasNext suspends until an element or the close arrives.
 */
public final class b_2 {
    public final ChannelIterator iterator;

    public b_2(ChannelIterator iterator) {
        this.iterator = iterator;
    }

    /** Returns Boolean, or the suspend marker. A channel closed with an error throws it here. */
    public Object hasNext(Continuation continuation) {
        return iterator.hasNext(continuation);
    }

    public Object next() {
        return iterator.next();
    }
}
