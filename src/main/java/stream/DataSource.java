/*
 * Byte input contract: read into a slice and close. Both may throw IOException.
 */
package stream;

import java.io.IOException;

/**
 * A source of bytes.
 */
public interface DataSource {
    /** Reads up to count bytes into buffer at offset; -1 at the end of the stream. */
    int read(byte[] buffer, int offset, int count) throws IOException;

    void close() throws IOException;
}
