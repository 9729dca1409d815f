/*
 * Writes through the socket's output stream, which it reaches by casting owner.source to Socket on
 * each call. Closing flushes, then atomically ORs bit 2 into the AtomicInteger in owner.holder.
 * Whichever of sink and source closes second sees both bits set (3) and closes the socket.
 */
package stream.socket;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.PushHelper;
import stream.DataSink;

/**
 * Writes the socket of a PushHelper(Socket). Closing flushes and sets bit 2 of the owner's close
 * bits; the socket closes once the source is closed too.
 */
public final class SocketSink implements DataSink {
    public static final int CLOSED = 2;

    private final PushHelper owner;

    public SocketSink(PushHelper owner) {
        this.owner = owner;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        ((Socket) owner.source).getOutputStream().write(buffer, offset, count);
    }

    @Override
    public void flush() throws IOException {
        ((Socket) owner.source).getOutputStream().flush();
    }

    @Override
    public void close() throws IOException {
        // Flushing comes first, so pending bytes go out before the socket may close. A flush
        // failure throws before the bit is set.
        flush();
        // updateAndGet does the OR and the read in one atomic step, so with concurrent closes only
        // the second to arrive first sees 3.
        int bits = ((AtomicInteger) owner.holder).updateAndGet(b -> b | CLOSED);
        if (bits == (SocketSource.CLOSED | CLOSED)) {
            ((Socket) owner.source).close();
        }
    }
}
