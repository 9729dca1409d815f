/*
 * Extractor for single-image files. sniff reads the first signatureLength bytes as a big-endian
 * number and compares it with the signature, and init declares one track of the given mime type.
 * read then copies the input in 1024-byte chunks into a buffer, and at end of input it emits the
 * buffer as one sample at time 0, flagged as a key frame. A seek to 0 clears the buffer so that
 * the image can be read again.
 */
package j1;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import E0.PositionHolder;

/** Outputs the whole input as one key-frame sample of a file that starts with a given signature. */
public final class SingleSampleExtractor implements Extractor {
    private static final int STATE_READING = 1;
    private static final int STATE_ENDED = 2;

    private final int signature;
    private final int signatureLength;
    private final String mimeType;
    private final byte[] chunk = new byte[1024];
    private ByteArrayOutputStream sample = new ByteArrayOutputStream();
    private TrackOutput output;
    private int state;

    public SingleSampleExtractor(int signature, int signatureLength, String mimeType) {
        this.signature = signature;
        this.signatureLength = signatureLength;
        this.mimeType = mimeType;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws EOFException {
        byte[] bytes = new byte[signatureLength];
        boolean peeked = input.peekFully(bytes, 0, signatureLength, true);
        // Resets the peek position so that sniffing leaves the input where it was, even when
        // peeking failed.
        input.peekBufferPosition = 0;
        if (!peeked) {
            return false;
        }
        int value = 0;
        // With signatureLength 2, the bytes 0x12 0x34 build 0x1234.
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value == signature;
    }

    @Override
    public void init(TrackOutput output) {
        this.output = output;
        output.format(mimeType);
        output.endTracks();
        state = STATE_READING;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Before init, or after the sample was emitted, there is nothing left to read.
        if (state != STATE_READING) {
            return -1;
        }
        int count = input.read(chunk, 0, chunk.length);
        if (count != -1) {
            sample.write(chunk, 0, count);
            return 0;
        }
        output.sample(0, 1, sample.toByteArray());
        state = STATE_ENDED;
        return -1;
    }

    /** Seeking to the start reads the sample again; the image has no other seek point. */
    @Override
    public void seek(long position, long timeUs) {
        if (position == 0) {
            state = STATE_READING;
            sample = new ByteArrayOutputStream();
        }
    }

    @Override
    public void release() {
        sample = new ByteArrayOutputStream();
        output = null;
    }
}
