/*
 * Checks that VobsubState decodes run-length subtitle lines into a pixel array through its local
 * palette, and that palette colours come out opaque, with a four-bit alpha spread over a full
 * byte.
 */
package vobsub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.BitReader;
import media.ParsableByteArray;

@RunWith(RobolectricTestRunner.class)
public class VobsubStateTest {

    @Test
    public void rleRunsFillTheirFieldLinesAndZeroLengthEndsTheLine() {
        VobsubState state = new VobsubState();
        // Runs pick these full ARGB values by colour number: colour 1 gives 0xFF111111.
        state.localPalette[0] = 0;
        state.localPalette[1] = 0xFF111111;
        state.localPalette[2] = 0xFF222222;
        // Line 0: run 2 of colour 1 (nibble 0x9), then run 0 of colour 2 (fills the rest).
        // 0x9 is one nibble; 0x0002 takes four nibbles, so the line is 0x90 0x00 0x20 (aligned).
        byte[] data = {(byte) 0x90, 0x00, 0x20};
        ParsableByteArray bytes = new ParsableByteArray();
        bytes.reset(data, data.length);
        BitReader reader = new BitReader();
        reader.reset(bytes);
        int[] pixels = new int[4 * 2];

        state.parseRleData(reader, true, new Rect(0, 0, 4, 2), pixels);

        // Row 0 holds two pixels of colour 1 and then colour 2 up to width 4; row 1 keeps its
        // initial zeros, as the data holds one line only.
        assertArrayEquals(new int[] {0xFF111111, 0xFF111111, 0xFF222222, 0xFF222222, 0, 0, 0, 0}, pixels);
    }

    @Test
    public void paletteColoursAreOpaqueAndAlphaTakesFourBits() {
        int[] palette = {0x123456};
        assertEquals(0xFF123456, VobsubState.getColor(palette, 0));
        // An index past the one-entry palette gives 0 rather than throwing.
        assertEquals(0, VobsubState.getColor(palette, 5));
        assertEquals(0x00123456, VobsubState.setAlpha(0xFF123456, 0));
        // The four alpha bits fill both halves of the alpha byte, so 8 gives 0x88 and 0 gives
        // 0x00.
        assertEquals(0x88123456, VobsubState.setAlpha(0xFF123456, 8));
    }
}
