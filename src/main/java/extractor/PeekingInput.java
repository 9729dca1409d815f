/*
 * Lets a parser look ahead and then read the same bytes. Peeks lengthen the peek cursor's lead,
 * while read consumes from the read position and shortens that lead by the bytes read.
 */
package extractor;

import java.io.EOFException;

/**
 * Extractor input over a byte array: reads advance the position, peeks read ahead of it without
 * moving it. peekBufferPosition is how far the peek position is ahead of the read position.
 */
public class PeekingInput {
    private final byte[] data;
    private int position;
    public int peekBufferPosition;

    public PeekingInput(byte[] data) {
        this.data = data;
    }

    /**
     * Peeks length bytes into target. Returns false at the end of input when allowEndOfInput is
     * set and no byte is left; otherwise a short input throws EOFException.
     */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        // After the advance, the bytes just passed start at position + peekBufferPosition -
        // length. With position 3 and a lead of 1, peeking 2 bytes copies data[4] and data[5].
        System.arraycopy(data, position + peekBufferPosition - length, target, offset, length);
        return true;
    }

    /** Moves the peek position on by length, with the same end-of-input rule as peekFully. */
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws EOFException {
        int start = position + peekBufferPosition;
        if (start + length > data.length) {
            // Only a peek that starts exactly at the end may return false; a range that is only
            // partly available throws even when allowEndOfInput is set.
            if (allowEndOfInput && start == data.length) {
                return false;
            }
            throw new EOFException();
        }
        peekBufferPosition += length;
        return true;
    }

    /** Reads up to length bytes into target; returns the count, or -1 at the end of input. */
    public int read(byte[] target, int offset, int length) {
        if (position == data.length) {
            return -1;
        }
        int count = Math.min(length, data.length - position);
        System.arraycopy(data, position, target, offset, count);
        position += count;
        // Reading 3 bytes after peeking 4 from the same position leaves a lead of 1; reading past
        // the peeked bytes clamps the lead to 0.
        peekBufferPosition = Math.max(0, peekBufferPosition - count);
        return count;
    }
}
