/*
 * Reads from the socket's input stream, which it reaches by casting owner.source to Socket.
 * Closing only ORs bit 1 into the shared AtomicInteger in owner.holder. The socket is closed once
 * the sink has also set its bit, making the value 3.
 */
package stream.socket;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.PushHelper;
import stream.DataSource;

/**
 * Reads the socket of a PushHelper(Socket). Closing sets bit 1 of the owner's close bits; the
 * socket closes once the sink is closed too.
 */
public final class SocketSource implements DataSource {
    public static final int CLOSED = 1;

    private final PushHelper owner;

    public SocketSource(PushHelper owner) {
        this.owner = owner;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // Delegates to the socket's input stream, which blocks until data arrives and returns -1
        // at end of stream.
        return ((Socket) owner.source).getInputStream().read(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
        // Leaves the stream open. If the sink has not yet set bit 2, the result is 1 and the
        // socket stays open.
        int bits = ((AtomicInteger) owner.holder).updateAndGet(b -> b | CLOSED);
        if (bits == (CLOSED | SocketSink.CLOSED)) {
            ((Socket) owner.source).close();
        }
    }
}
