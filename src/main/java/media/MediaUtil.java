/*
 * Helpers for the subtitle decoders: optional zlib inflation of a ParsableByteArray's unread bytes
 * into another ParsableByteArray, and clamping of an int to a range.
 */
package media;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Small helpers for the subtitle decoders. */
public final class MediaUtil {
    private MediaUtil() {
    }

    /**
     * Inflates the remaining bytes of input into output when they start a zlib stream (0x78).
     * Returns whether output now holds the inflated data.
     */
    public static boolean maybeInflate(ParsableByteArray input, ParsableByteArray output, Inflater inflater) {
        // Only the first unread byte is checked, and it is not consumed; the input's position
        // never moves in this method.
        if (input.bytesLeft() <= 0 || (input.getData()[input.getPosition()] & 0xFF) != 0x78) {
            return false;
        }
        byte[] target = output.getData();
        // The output's array is reused when it can hold at least the compressed size. Otherwise it
        // starts at twice that size: 100 bytes left and a 50-byte array give a 200-byte target.
        if (target.length < input.bytesLeft()) {
            target = new byte[input.bytesLeft() * 2];
        }
        inflater.setInput(input.getData(), input.getPosition(), input.bytesLeft());
        int size = 0;
        try {
            while (true) {
                // Each pass fills the free tail of target, so size counts every inflated byte so
                // far.
                size += inflater.inflate(target, size, target.length - size);
                if (inflater.finished()) {
                    output.reset(target, size);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                // A full target is doubled and inflation goes on, 200 to 400 and so on; output
                // takes the final array only on success. On false, output's position and limit are
                // unchanged, though a reused array may hold partial bytes.
                if (size == target.length) {
                    target = Arrays.copyOf(target, target.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            // The inflater is shared by the caller, so it is reset on every exit path to leave it
            // ready for the next stream.
            inflater.reset();
        }
    }

    /**
     * Clamps value into min..max: constrain(15, 0, 10) gives 10, constrain(-3, 0, 10) gives 0. If
     * min exceeds max, min is returned.
     */
    public static int constrain(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
