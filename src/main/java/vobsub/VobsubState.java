/*
 * Keeps the palette and the control values of the subtitle unit being decoded, and turns its
 * run-length lines into ARGB pixels using the four local colours.
 */
package vobsub;

import android.graphics.Rect;

import media.BitReader;

/** The IDX header and the current SPU's control values of a VobSub stream. */
public final class VobsubState {
    /** RGB colours of the IDX palette; null until a palette line is read. */
    public int[] palette;
    public boolean hasPlane;
    public int planeWidth;
    public int planeHeight;
    public boolean hasColors;
    public Rect boundingBox;
    public int dataOffset0 = -1;
    public int dataOffset1 = -1;
    /** The four ARGB colours of the current SPU. */
    public final int[] localPalette = new int[4];

    /**
     * Decodes the RLE lines of one field (even lines first, odd lines second) into pixels. Each
     * run holds a length and a 2-bit colour index; a length of 0 fills to the end of the line.
     */
    public void parseRleData(BitReader reader, boolean evenInterlace, Rect bounds, int[] pixels) {
        int width = bounds.width();
        int height = bounds.height();
        // Starting at 0 or 1 and stepping by 2 fills one interlaced field; pixels must hold width
        // times height entries.
        for (int y = evenInterlace ? 0 : 1; y < height; y += 2) {
            int x = 0;
            while (x < width) {
                int value = reader.readBits(4);
                // A code grows one nibble at a time while its leading bits are zero. Nibble 0x5
                // alone is a code (run 1, colour 1); nibbles 1 and 2 give 0x12 (run 4, colour 2);
                // at most four nibbles make a 16-bit code.
                if (value < 0x4) {
                    value = (value << 4) | reader.readBits(4);
                    if (value < 0x10) {
                        value = (value << 4) | reader.readBits(4);
                        if (value < 0x40) {
                            value = (value << 4) | reader.readBits(4);
                        }
                    }
                }
                int runLength = value >> 2;
                // Runs are clipped at the line end, so no run spills into the next line.
                int end = runLength == 0 ? width : Math.min(x + runLength, width);
                int color = localPalette[value & 3];
                for (int i = x; i < end; i++) {
                    pixels[y * width + i] = color;
                }
                x = end;
            }
            // Every line starts on a byte boundary.
            reader.byteAlign();
        }
    }

    /** The palette colour at index, opaque, or 0 when the index is outside the palette. */
    public static int getColor(int[] palette, int index) {
        return index >= 0 && index < palette.length ? palette[index] | 0xFF000000 : 0;
    }

    /** The colour with its alpha set from a 4-bit value (0 transparent, 15 opaque). */
    public static int setAlpha(int color, int alpha) {
        // Multiplying by 0x11 spreads 0 to 15 over 0 to 255; for example, 8 gives 0x88.
        return (color & 0x00FFFFFF) | ((alpha * 0x11) << 24);
    }
}
