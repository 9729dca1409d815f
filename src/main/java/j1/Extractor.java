/*
 * Callers use an extractor in a fixed order: sniff to choose it, init with the output, then read
 * repeatedly until it returns -1. seek restarts reading at a position, and release ends the
 * extractor's use.
 */
package j1;

import java.io.EOFException;
import java.io.IOException;

import E0.PositionHolder;

/** An extractor: sniffs its format, then reads samples from an input into an output. */
public interface Extractor {
    /** Seeks to the byte position, for the given time. */
    void seek(long position, long timeUs);

    /** Initialises with the output that receives tracks and samples. */
    void init(TrackOutput output);

    /** Whether the input starts with this extractor's format; leaves the read position unchanged. */
    boolean sniff(ExtractorInput input) throws EOFException;

    /** Reads some input; returns 0 to continue or -1 at the end of input. */
    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void release();
}
