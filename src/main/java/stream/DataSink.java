/*
 * Byte output contract: write a slice, flush, and close. Each step may throw IOException.
 */
package stream;

import java.io.IOException;

/**
 * A destination of bytes.
 */
public interface DataSink {
    void write(byte[] buffer, int offset, int count) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;
}
