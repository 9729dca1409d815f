/*
 * Bit cursor over the backing bytes of a ParsableByteArray: reset takes its position and limit,
 * readBits takes bits one at a time, and byteAlign moves up to a byte boundary.
 */
package media;

/** Reads bit fields, most significant bit first, from the bytes of a ParsableByteArray. */
public final class BitReader {
    private byte[] data = new byte[0];
    private int byteOffset;
    private int bitOffset;
    private int byteLimit;

    /** Starts reading at the array's position, up to its limit. */
    public void reset(ParsableByteArray array) {
        data = array.getData();
        byteOffset = array.getPosition();
        byteLimit = array.getLimit();
        bitOffset = 0;
    }

    /**
     * E.g. the byte 0xA5 read as 3 bits and then 5 bits gives 5 and then 5; reading more than 32
     * bits would shift out the earliest ones.
     */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // Throws before reading any bit beyond the limit, and bits already read stay consumed.
            if (byteOffset >= byteLimit) {
                throw new IllegalStateException("Read past the limit");
            }
            int bit = (data[byteOffset] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return value;
    }

    /** Moves to the start of the next byte unless already at one. */
    public void byteAlign() {
        if (bitOffset != 0) {
            bitOffset = 0;
            byteOffset++;
        }
    }
}
