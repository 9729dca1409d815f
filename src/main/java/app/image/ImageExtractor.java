package app.image;

import E0.u_2;

import j1.B_2;
import j1.n_2;
import j1.o_2;
import j1.p_2;

import java.io.EOFException;
import java.io.IOException;

/**
 * Forwards every call to the delegate chosen at construction. Only release() depends on kind.
 */
public final class ImageExtractor implements n_2 {
    /** 1 for BMP, 2 when built from the JPEG constructor, otherwise PNG. */
    public final int kind;
    public final n_2 delegate;

    /**
     * Bit 0 of flags picks the JPEG delegate; any other flags build an r1.a_2 delegate. kind is 2
     * either way, so release() always reaches the delegate.
     */
    public ImageExtractor(int flags) {
        kind = 2;
        if ((flags & 1) != 0) {
            delegate = new B_2(MARKER_SOI, 2, MIME_JPEG);
        } else {
            delegate = new r1.a_2();
        }
    }

    /**
     * The byte argument is never read.
     */
    public ImageExtractor(byte ignored, int kind) {
        this.kind = kind;
        if (kind == 1) {
            delegate = new B_2(MARKER_BMP, 2, MIME_BMP);
        } else {
            delegate = new B_2(MARKER_PNG, 2, MIME_PNG);
        }
    }

    private static final int MARKER_SOI = 65496;
    private static final String MIME_JPEG = "image/jpeg";
    private static final int MARKER_BMP = 16973;
    private static final String MIME_BMP = "image/bmp";
    private static final int MARKER_PNG = 35152;
    private static final String MIME_PNG = "image/png";

    @Override
    public void a(long position, long timeUs) {
        delegate.a(position, timeUs);
    }
    @Override
    public void b(p_2 output) {
        delegate.b(output);
    }
    @Override
    public boolean d(o_2 input) throws EOFException {
        return delegate.d(input);
    }
    @Override
    public int e(o_2 input, u_2 seekPosition) throws IOException {
        return delegate.e(input, seekPosition);
    }
    @Override
    public void release() {
        // Kinds 0 and 1 skip releasing the delegate. Any other kind, including everything from the
        // flags constructor, forwards it.
        switch (kind) {
            case 0:
            case 1:
                break;
            default:
                delegate.release();
                break;
        }
    }
}
