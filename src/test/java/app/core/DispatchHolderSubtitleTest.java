/*
 * Feeds single subtitle samples through DispatchHolder.decodeSample and checks the bitmap cue that
 * comes out. It covers a PGS sample in plain and zlib-compressed form, plus a palette colour
 * check, and a VobSub SPU read against an IDX header. The decode helper fails the test unless
 * exactly one TimedCues reaches the output callback, so every test works on one result. PGS
 * decoders are built as DispatchHolder(4), and VobSub decoders from a list holding the IDX bytes,
 * which supply the plane size and palette.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import subtitle.OutputOptions;
import subtitle.TimedCues;
import text.Caption;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderSubtitleTest {

    /** Decodes one sample and returns what the decoder emitted. */
    private static TimedCues decode(DispatchHolder decoder, byte[] sample) {
        List<TimedCues> out = new ArrayList<>();
        decoder.decodeSample(sample, 0, sample.length, new OutputOptions(), value -> out.add((TimedCues) value));
        // Exactly one emission is required; none, or several, would mean the decoder dropped or
        // split the sample.
        assertEquals(1, out.size());
        return out.get(0);
    }

    /**
     * A 100x50 plane with a 4x2 bitmap at (10, 20): palette entry 1 is mid grey, entry 0
     * transparent; the RLE gives one pixel of entry 1, then a run of 7 pixels of entry 0.
     */
    private static byte[] pgsSample() {
        return new byte[] {
                22, 0, 19, 0, 100, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 20,
                20, 0, 12, 0, 0, 0, 0, (byte) 128, (byte) 128, 0, 1, (byte) 128, (byte) 128, (byte) 128, (byte) 255,
                21, 0, 14, 0, 1, 0, (byte) 0x80, 0, 0, 7, 0, 4, 0, 2, 1, 0, 7,
                (byte) 128, 0, 0};
    }

    @Test
    public void pgsSampleBecomesABitmapCueAtItsPlace() {
        TimedCues cues = decode(new DispatchHolder(4), pgsSample());

        // PGS samples here carry no timing of their own, so start and duration stay unset, unlike
        // the VobSub cue with its fixed duration.
        assertEquals(TimedCues.TIME_UNSET, cues.startTimeUs);
        assertEquals(TimedCues.TIME_UNSET, cues.durationUs);
        assertEquals(1, cues.cues.size());
        Caption cue = (Caption) cues.cues.get(0);
        assertNull(cue.text);
        // Placement is a fraction of the 100x50 plane: position is x 10/100 = 0.1, line is y 20/50
        // = 0.4 and size is width 4/100 = 0.04.
        assertEquals(0.1f, cue.position, 1e-6);
        assertEquals(0.4f, cue.line, 1e-6);
        assertEquals(0.04f, cue.size, 1e-6);
        // bitmapHeight is the bitmap's 2 rows over the plane height of 50, so 2/50 = 0.04.
        assertEquals(0.04f, cue.bitmapHeight, 1e-6);
        Bitmap bitmap = cue.bitmap;
        assertEquals(4, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // Pixel (0,0) is the single run of entry 1, opaque mid grey; (3,1) is the last of the 8
        // pixels, inside the 7-pixel run of transparent entry 0, so it reads as 0.
        assertEquals(0xFF808080, bitmap.getPixel(0, 0));
        assertEquals(0, bitmap.getPixel(3, 1));
    }

    @Test
    public void zlibCompressedPgsSampleIsInflatedFirst() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the deflater through try-with-resources writes its final block before
        // toByteArray is called; without the close the compressed data would be cut short.
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(pgsSample());
        }
        // The decoder must recognise the compressed form on its own, and the matching first pixel
        // shows it inflated the data before parsing.
        TimedCues cues = decode(new DispatchHolder(4), zipped.toByteArray());

        assertEquals(1, cues.cues.size());
        assertEquals(0xFF808080, ((Caption) cues.cues.get(0)).bitmap.getPixel(0, 0));
    }

    @Test
    public void pgsPaletteConvertsYCrCbToArgb() {
        byte[] sample = pgsSample();
        // Entry 1 becomes pure red: Y 76, Cr 255, Cb 85 (full alpha).
        sample[33] = 76;
        sample[34] = (byte) 255;
        sample[35] = 85;
        Caption cue = (Caption) decode(new DispatchHolder(4), sample).cues.get(0);

        int pixel = cue.bitmap.getPixel(0, 0);
        // Alpha must be exactly 0xFF, while the colour channels are checked against bounds,
        // because converting YCrCb to RGB can round a few units away from 255 or 0.
        assertEquals(0xFF, pixel >>> 24);
        assertTrue(((pixel >> 16) & 0xFF) > 240);
        assertTrue(((pixel >> 8) & 0xFF) < 10);
        assertTrue((pixel & 0xFF) < 10);
    }

    /** IDX: a 720x480 plane and four palette colours. */
    private static DispatchHolder vobsubDecoder() {
        // The size line gives the 720x480 plane that cue fractions divide by; the asserted pixels
        // show the SPU's colour 1 resolving to ff0000 and colour 2 to 00ff00 in this palette.
        String idx = "# VobSub index file\nsize: 720x480\npalette: 000000, ff0000, 00ff00, 0000ff\n";
        return new DispatchHolder(Collections.singletonList(idx.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * SPU of 31 bytes: RLE of field 0 (line 0 filled with colour 1) at 4, field 1 (line 1 with
     * colour 2) at 6, one control sequence at 8 with colour, alpha, area (0,0)-(3,1) and offsets.
     */
    private static final byte[] SPU = {
            0, 31, 0, 8,
            0, 1, 0, 2,
            0, 0, 0, 8,
            3, 0x32, 0x10,
            4, (byte) 0xFF, (byte) 0xF0,
            5, 0, 0, 3, 0, 0, 1,
            6, 0, 4, 0, 6,
            (byte) 0xFF};

    @Test
    public void vobsubSampleBecomesABitmapCueLastingFiveSeconds() {
        TimedCues cues = decode(vobsubDecoder(), SPU);

        // Every VobSub cue gets a five-second duration, and the area (0,0)-(3,1) makes a 4x2
        // bitmap at the top-left corner, so size is 4/720 and height 2/480.
        assertEquals(5_000_000L, cues.durationUs);
        assertEquals(1, cues.cues.size());
        Caption cue = (Caption) cues.cues.get(0);
        assertEquals(0f, cue.position, 0f);
        assertEquals(0f, cue.line, 0f);
        assertEquals(4f / 720, cue.size, 1e-6);
        assertEquals(2f / 480, cue.bitmapHeight, 1e-6);
        // Row 0 is red across its full width (columns 0 and 3), and row 1 is green, matching the
        // lines of field 0 and field 1.
        assertEquals(0xFFFF0000, cue.bitmap.getPixel(0, 0));
        assertEquals(0xFFFF0000, cue.bitmap.getPixel(3, 0));
        assertEquals(0xFF00FF00, cue.bitmap.getPixel(2, 1));
    }

    @Test
    public void vobsubSampleOfWrongSizeGivesNoCue() {
        byte[] sample = SPU.clone();
        // This changes the size the SPU declares, so it no longer agrees with the 31 bytes
        // supplied.
        sample[1] = 40;

        TimedCues cues = decode(vobsubDecoder(), sample);

        // A sample with a size mismatch still yields one TimedCues, with no cues but the usual
        // five-second duration.
        assertTrue(cues.cues.isEmpty());
        assertEquals(5_000_000L, cues.durationUs);
    }
}
