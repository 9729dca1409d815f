/*
 * Extractor wrapper that picks one image extractor when it is built and passes seek, init, sniff
 * and read straight to it. The flags constructor builds a JPEG delegate, and the other constructor
 * builds a BMP or PNG SingleSampleExtractor. kind then decides only whether release reaches that
 * delegate.
 */
package app.image;

import E0.PositionHolder;

import j1.SingleSampleExtractor;
import j1.Extractor;
import j1.ExtractorInput;
import j1.TrackOutput;

import java.io.EOFException;
import java.io.IOException;

/**
 * Forwards every call to the delegate chosen at construction. Only release() depends on kind.
 */
public final class ImageExtractor implements Extractor {
    /** 1 for BMP, 2 when built from the JPEG constructor, otherwise PNG. */
    public final int kind;
    /**
     * Set once in either constructor, and every Extractor call goes to it.
     */
    public final Extractor delegate;

    /**
     * Bit 0 of flags picks the JPEG delegate; any other flags build an r1.JpegExtractor delegate. kind is 2
     * either way, so release() always reaches the delegate.
     */
    public ImageExtractor(int flags) {
        kind = 2;
        if ((flags & 1) != 0) {
            // Flags 3 take this branch, and flags 2 take the other.
            delegate = new SingleSampleExtractor(MARKER_SOI, 2, MIME_JPEG);
        } else {
            delegate = new r1.JpegExtractor();
        }
    }

    /**
     * The byte argument is never read.
     */
    public ImageExtractor(byte ignored, int kind) {
        this.kind = kind;
        // Only kind 1 gives BMP; 0, 2 or any other kind gives PNG. Kind 0 yields a PNG delegate
        // whose release is skipped, and kind 5 a PNG delegate whose release is forwarded.
        if (kind == 1) {
            delegate = new SingleSampleExtractor(MARKER_BMP, 2, MIME_BMP);
        } else {
            delegate = new SingleSampleExtractor(MARKER_PNG, 2, MIME_PNG);
        }
    }

    /**
     * Each marker and MIME pair is handed together to a SingleSampleExtractor.
     */
    private static final int MARKER_SOI = 65496;
    private static final String MIME_JPEG = "image/jpeg";
    private static final int MARKER_BMP = 16973;
    private static final String MIME_BMP = "image/bmp";
    private static final int MARKER_PNG = 35152;
    private static final String MIME_PNG = "image/png";

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }
    @Override
    public void init(TrackOutput output) {
        delegate.init(output);
    }
    @Override
    public boolean sniff(ExtractorInput input) throws EOFException {
        return delegate.sniff(input);
    }
    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return delegate.read(input, seekPosition);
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
