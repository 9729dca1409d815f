package j1;

import java.io.EOFException;
import java.io.IOException;

import E0.u_2;

/** An extractor: sniffs its format, then reads samples from an input into an output. */
public interface n_2 {
    /** Seeks to the byte position, for the given time. */
    void a(long position, long timeUs);

    /** Initialises with the output that receives tracks and samples. */
    void b(p_2 output);

    /** Whether the input starts with this extractor's format; leaves the read position unchanged. */
    boolean d(o_2 input) throws EOFException;

    /** Reads some input; returns 0 to continue or -1 at the end of input. */
    int e(o_2 input, u_2 seekPosition) throws IOException;

    void release();
}
