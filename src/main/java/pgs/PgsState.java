/*
 * Gathers what the segments of one PGS display set have declared: plane size, bitmap placement and
 * size, RLE bitmap data and palette.
 */
package pgs;

import media.ParsableByteArray;

/** What the segments of one PGS display set have told so far. */
public final class PgsState {
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
    /** The RLE bitmap data, filled from object segments. */
    public final ParsableByteArray bitmapData = new ParsableByteArray();
    /**
     * True once a palette segment has filled colors.
     */
    public boolean colorsSet;
    /** ARGB palette by entry id. */
    public final int[] colors = new int[256];
}
