/*
 * Wraps a byte array with a read position and a limit, so decoders can refill it with reset or
 * resetTo and read fields in order. setPosition and setLimit check their bounds; the read methods
 * do not check limit or position, so callers keep reads within bytesLeft.
 */
package media;

import java.util.Arrays;

/** A byte array with a read position and a limit; multi-byte values are read big-endian. */
public final class ParsableByteArray {
    private byte[] data;
    private int position;
    private int limit;

    /**
     * Starts with an empty array and a limit of 0, so nothing is readable until reset, resetTo or
     * setLimit is called.
     */
    public ParsableByteArray() {
        data = new byte[0];
    }

    /** An array of the given size, all of it readable. */
    public ParsableByteArray(int size) {
        data = new byte[size];
        limit = size;
    }

    /** Reads from data up to limit, from position 0. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    /** Resets to the given limit, reusing the array when it is large enough. */
    public void resetTo(int limit) {
        // A 64-byte array reset to 40 is kept; reset to 100, it is replaced by a new zeroed
        // 100-byte array. In both cases position returns to 0.
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    /** Grows the array to at least the given size, keeping its bytes. */
    public void ensureCapacity(int size) {
        // Position and limit are left as they are; only the capacity grows.
        if (size > data.length) {
            data = Arrays.copyOf(data, size);
        }
    }

    public byte[] getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // A position equal to limit is allowed and leaves zero bytes to read.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position=" + position + ", limit=" + limit);
        }
        this.position = position;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        // The limit may reach the array's full length but no further, and it is not checked
        // against position.
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException("limit=" + limit + ", capacity=" + data.length);
        }
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    /** Copies length bytes from the read position into target at offset. */
    public void readBytes(int offset, int length, byte[] target) {
        // The copy is bounded by the array, not by limit, so the caller keeps length within
        // bytesLeft.
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns the signed byte into 0..255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte read becomes the high byte:
        // 0x01 then 0x02 gives 0x0102.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public int readInt() {
        // Four bytes make a full 32-bit value, so a first byte of 0x80 or more gives a negative
        // int.
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    /** Reads a 32-bit synchsafe integer (the top bit of each byte is ignored). */
    public int readSynchSafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        // Seven bits per byte: bytes 0x00 0x00 0x02 0x01 give (2 << 7) | 1 = 257.
        return ((b1 & 0x7F) << 21) | ((b2 & 0x7F) << 14) | ((b3 & 0x7F) << 7) | (b4 & 0x7F);
    }
}
