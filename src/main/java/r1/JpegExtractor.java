/*
 * Recognizes JPEGs whose first segment after start-of-image is APP1, or APP1 after one leading
 * APP0, and parses their header segments. sniff only peeks at the input and rewinds the peek
 * position. read then consumes markers and segment payloads up to start-of-scan, setting
 * motionPhoto when an APP1 XMP packet flags a motion photo or micro video. It declares one
 * image/jpeg format, ends the tracks and returns -1, and it keeps returning -1 until seek to
 * position 0 clears ended and motionPhoto. init must come before read, because read writes to the
 * output that init stores.
 */
package r1;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import E0.PositionHolder;
import j1.Extractor;
import j1.ExtractorInput;
import j1.TrackOutput;

/**
 * Reads the segments of a JPEG that carries Exif or XMP (an APP1 segment) up to its scan, noting
 * whether its XMP marks it as a motion photo, and declares its image track without a sample.
 */
public final class JpegExtractor implements Extractor {
    private static final int MARKER_SOI = 0xFFD8;
    private static final int MARKER_SOS = 0xFFDA;
    private static final int MARKER_APP0 = 0xFFE0;
    private static final int MARKER_APP1 = 0xFFE1;
    private static final String XMP_HEADER = "http://ns.adobe.com/xap/1.0/";

    private TrackOutput output;
    /**
     * Set after one full header pass, so later reads return -1 without touching the input.
     */
    private boolean ended;
    /** Set when the XMP names a motion photo. */
    public boolean motionPhoto;

    @Override
    public boolean sniff(ExtractorInput input) throws EOFException {
        byte[] bytes = new byte[4];
        try {
            // A false result from peekFully, or a first marker other than FF D8, rejects the input
            // before any segment is examined.
            if (!input.peekFully(bytes, 0, 4, true) || readShort(bytes, 0) != MARKER_SOI) {
                return false;
            }
            int marker = readShort(bytes, 2);
            // An APP0 segment may come first. Its two length bytes count themselves, so skipping
            // length - 2 lands on the next marker. Example: length 16 skips 14 payload bytes.
            if (marker == MARKER_APP0) {
                input.peekFully(bytes, 0, 2, false);
                input.advancePeekPosition(readShort(bytes, 0) - 2, false);
                input.peekFully(bytes, 0, 2, false);
                marker = readShort(bytes, 0);
            }
            return marker == MARKER_APP1;
        } finally {
            // Runs whatever the outcome, so peeking for a later sniff or read starts again at the
            // first byte.
            input.peekBufferPosition = 0;
        }
    }

    @Override
    public void init(TrackOutput output) {
        this.output = output;
        ended = false;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Everything is declared in one pass, so every further call reports end of input until
        // seek(0) resets this flag.
        if (ended) {
            return -1;
        }
        byte[] header = new byte[4];
        // read does not depend on sniff having run. It checks for start-of-image again and throws
        // if it is missing.
        readFully(input, header, 2);
        if (readShort(header, 0) != MARKER_SOI) {
            throw new IOException("Not a JPEG");
        }
        while (true) {
            readFully(input, header, 2);
            int marker = readShort(header, 0);
            // Stops at start-of-scan, where the segment structure ends, or at any value whose high
            // byte is not FF.
            if (marker == MARKER_SOS || (marker & 0xFF00) != 0xFF00) {
                break;
            }
            readFully(input, header, 2);
            // The length bytes count themselves, so the payload is length - 2. Example: FF E1
            // followed by 01 00 (256) reads 254 payload bytes.
            byte[] segment = new byte[readShort(header, 0) - 2];
            readFully(input, segment, segment.length);
            if (marker == MARKER_APP1) {
                // ISO-8859-1 maps each byte to exactly one char, so any byte sequence decodes. The
                // XMP namespace header must open the segment for either flag to count.
                String text = new String(segment, StandardCharsets.ISO_8859_1);
                if (text.startsWith(XMP_HEADER)
                        && (text.contains("MotionPhoto=\"1\"") || text.contains("MicroVideo=\"1\""))) {
                    motionPhoto = true;
                }
            }
        }
        // Only the format is declared; no sample data is ever written to the track.
        output.format("image/jpeg");
        output.endTracks();
        ended = true;
        return -1;
    }

    /** Only the start is a seek point; seeking there reads the segments again. */
    @Override
    public void seek(long position, long timeUs) {
        // Any other position leaves ended and motionPhoto as they are, so read keeps returning -1.
        if (position == 0) {
            ended = false;
            motionPhoto = false;
        }
    }

    @Override
    public void release() {
        output = null;
    }

    /**
     * Loops because read may return fewer bytes than asked. A -1 before length bytes have arrived
     * becomes EOFException, so a truncated header makes read fail.
     */
    private static void readFully(ExtractorInput input, byte[] target, int length) throws EOFException {
        int done = 0;
        while (done < length) {
            int count = input.read(target, done, length - done);
            if (count == -1) {
                throw new EOFException();
            }
            done += count;
        }
    }

    private static int readShort(byte[] bytes, int offset) {
        // Big-endian unsigned 16-bit value. Masking with 0xFF stops sign extension, so bytes FF D8
        // give 0xFFD8 (65496) rather than a negative number.
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }
}
