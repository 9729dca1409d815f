/*
 * Drives ImageExtractor through sniff, init and a loop of read calls, then inspects what it wrote
 * to a TrackOutput. The constructor arguments choose the format: these tests show that (byte) 0, 2
 * accepts the PNG input, (byte) 0, 1 the BMP input, and the int 1 the JPEG input. Each extractor
 * copies the whole file into one sample at time 0. The extract helper keeps calling read while it
 * returns 0, and the loop ends on any other value.
 */
package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import E0.PositionHolder;
import j1.ExtractorInput;
import j1.TrackOutput;

@RunWith(RobolectricTestRunner.class)
public class ImageExtractorTest {
    /**
     * Short inputs that carry only each format's signature bytes, enough for sniff and a
     * one-sample read.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 13};
    private static final byte[] BMP = {'B', 'M', 30, 0, 0, 0, 0, 0, 0, 0, 26, 0};
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 2, (byte) 0xFF, (byte) 0xD9};

    /** Sniffs, initialises and reads the input to its end; returns the output. */
    private static TrackOutput extract(ImageExtractor extractor, byte[] file) throws Exception {
        ExtractorInput input = new ExtractorInput(file);
        assertTrue(extractor.sniff(input));
        TrackOutput output = new TrackOutput();
        extractor.init(output);
        PositionHolder seek = new PositionHolder();
        int reads = 0;
        // Zero means read has more to do; reads > 0 makes sure at least one such call happened
        // before the end.
        while (extractor.read(input, seek) == 0) {
            reads++;
        }
        assertTrue(reads > 0);
        return output;
    }

    @Test
    public void pngIsOneKeyFrameSampleOfTheWholeFile() throws Exception {
        TrackOutput output = extract(new ImageExtractor((byte) 0, 2), PNG);

        assertEquals("image/png", output.mimeType);
        assertTrue(output.tracksEnded);
        assertEquals(1, output.samples.size());
        // The sample is the input byte for byte, with time 0 and flags 1.
        assertArrayEquals(PNG, output.samples.get(0));
        assertEquals(0L, (long) output.sampleTimesUs.get(0));
        assertEquals(1, (int) output.sampleFlags.get(0));
    }

    @Test
    public void bmpAndJpegUseTheirOwnSignatures() throws Exception {
        assertEquals("image/bmp", extract(new ImageExtractor((byte) 0, 1), BMP).mimeType);
        TrackOutput jpeg = extract(new ImageExtractor(1), JPEG);
        assertEquals("image/jpeg", jpeg.mimeType);
        assertArrayEquals(JPEG, jpeg.samples.get(0));
    }

    @Test
    public void sniffRejectsOtherFormatsAndShortInput() throws Exception {
        // Each extractor rejects the other formats' signatures, and empty input gives false
        // instead of an exception.
        assertFalse(new ImageExtractor((byte) 0, 2).sniff(new ExtractorInput(BMP)));
        assertFalse(new ImageExtractor((byte) 0, 1).sniff(new ExtractorInput(PNG)));
        assertFalse(new ImageExtractor(1).sniff(new ExtractorInput(new byte[0])));
    }


    @Test
    public void seekToStartReadsTheSampleAgain() throws Exception {
        ImageExtractor extractor = new ImageExtractor((byte) 0, 2);
        TrackOutput output = extract(extractor, PNG);
        // Seeking to the start resets the extractor, so reading a new input appends a second
        // identical sample to the same output.
        extractor.seek(0, 0);
        ExtractorInput again = new ExtractorInput(PNG);
        while (extractor.read(again, new PositionHolder()) == 0) {
            // reads until the end of the input
        }
        assertEquals(2, output.samples.size());
        assertArrayEquals(PNG, output.samples.get(1));
        extractor.release();
    }
}
