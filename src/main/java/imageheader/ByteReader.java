package imageheader;

import java.io.IOException;

/** Reads the start of an image big-endian, byte by byte; the end of input is signalled by {@link EndOfInputException}. */
public interface ByteReader {
    /** Two bytes, high byte first, as 0..65535. */
    int readUnsignedShort() throws IOException;

    /** One byte as 0..255. */
    short readUnsignedByte() throws IOException;

    /** Reads up to len bytes into b and returns how many were read. */
    int readFully(byte[] b, int len) throws IOException;

    /** Skips up to n bytes and returns how many were skipped. */
    long skip(long n) throws IOException;
}
