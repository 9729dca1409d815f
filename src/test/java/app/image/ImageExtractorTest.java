package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import E0.u_2;
import j1.o_2;
import j1.p_2;

@RunWith(RobolectricTestRunner.class)
public class ImageExtractorTest {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 13};
    private static final byte[] BMP = {'B', 'M', 30, 0, 0, 0, 0, 0, 0, 0, 26, 0};
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 2, (byte) 0xFF, (byte) 0xD9};

    /** Sniffs, initialises and reads the input to its end; returns the output. */
    private static p_2 extract(ImageExtractor extractor, byte[] file) throws Exception {
        o_2 input = new o_2(file);
        assertTrue(extractor.d(input));
        p_2 output = new p_2();
        extractor.b(output);
        u_2 seek = new u_2();
        int reads = 0;
        while (extractor.e(input, seek) == 0) {
            reads++;
        }
        assertTrue(reads > 0);
        return output;
    }

    @Test
    public void pngIsOneKeyFrameSampleOfTheWholeFile() throws Exception {
        p_2 output = extract(new ImageExtractor((byte) 0, 2), PNG);

        assertEquals("image/png", output.mimeType);
        assertTrue(output.tracksEnded);
        assertEquals(1, output.samples.size());
        assertArrayEquals(PNG, output.samples.get(0));
        assertEquals(0L, (long) output.sampleTimesUs.get(0));
        assertEquals(1, (int) output.sampleFlags.get(0));
    }

    @Test
    public void bmpAndJpegUseTheirOwnSignatures() throws Exception {
        assertEquals("image/bmp", extract(new ImageExtractor((byte) 0, 1), BMP).mimeType);
        p_2 jpeg = extract(new ImageExtractor(1), JPEG);
        assertEquals("image/jpeg", jpeg.mimeType);
        assertArrayEquals(JPEG, jpeg.samples.get(0));
    }

    @Test
    public void sniffRejectsOtherFormatsAndShortInput() throws Exception {
        assertFalse(new ImageExtractor((byte) 0, 2).d(new o_2(BMP)));
        assertFalse(new ImageExtractor((byte) 0, 1).d(new o_2(PNG)));
        assertFalse(new ImageExtractor(1).d(new o_2(new byte[0])));
    }


    @Test
    public void seekToStartReadsTheSampleAgain() throws Exception {
        ImageExtractor extractor = new ImageExtractor((byte) 0, 2);
        p_2 output = extract(extractor, PNG);
        extractor.a(0, 0);
        o_2 again = new o_2(PNG);
        while (extractor.e(again, new u_2()) == 0) {
            // reads until the end of the input
        }
        assertEquals(2, output.samples.size());
        assertArrayEquals(PNG, output.samples.get(1));
        extractor.release();
    }
}
