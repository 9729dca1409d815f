/*
 * Mutable holder for parsed WebVTT cue settings. toCueBuilder copies them into a CueBuilder, fills
 * an unset position and anchors from the text alignment, and clamps the size to the space left
 * between the position and the viewport edge.
 */
package webvtt;

import android.text.Layout;

import text.Caption;
import text.CueBuilder;

/** WebVTT cue settings and text, turned into a cue with the WebVTT defaults. */
public final class WebvttCueBuilder {
    /**
     * Alignment codes. Start and left both become ALIGN_NORMAL, and end and right become
     * ALIGN_OPPOSITE, but left and right alone force a position of 0 or 1 when none is set.
     */
    static final int ALIGN_START = 1;
    static final int ALIGN_CENTER = 2;
    static final int ALIGN_END = 3;
    static final int ALIGN_LEFT = 4;
    static final int ALIGN_RIGHT = 5;

    public CharSequence text;
    int textAlignment = ALIGN_CENTER;
    float line = Caption.DIMEN_UNSET;
    /** 0: a fraction of the viewport, 1: a line number. */
    int lineType = 1;
    int lineAnchor = Caption.TYPE_UNSET;
    float position = Caption.DIMEN_UNSET;
    int positionAnchor = Caption.TYPE_UNSET;
    /**
     * Defaults to the full viewport width, which toCueBuilder clamps.
     */
    float size = 1.0f;
    int verticalType = Caption.TYPE_UNSET;

    /**
     * A cue builder with the settings; an unset position is 0 for left, 1 for right and 0.5 for
     * every other alignment, and an unset anchor follows the alignment's side.
     */
    public CueBuilder toCueBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        boolean startSide = textAlignment == ALIGN_START || textAlignment == ALIGN_LEFT;
        boolean endSide = textAlignment == ALIGN_END || textAlignment == ALIGN_RIGHT;
        builder.textAlignment = startSide ? Layout.Alignment.ALIGN_NORMAL
                : endSide ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        builder.line = line;
        builder.lineType = lineType;
        // An unset line anchor becomes 0, the start side.
        builder.lineAnchor = lineAnchor == Caption.TYPE_UNSET ? 0 : lineAnchor;
        float cuePosition = position != Caption.DIMEN_UNSET ? position
                : textAlignment == ALIGN_LEFT ? 0f : textAlignment == ALIGN_RIGHT ? 1f : 0.5f;
        // Example: align right with nothing else set gives position 1 and anchor 2.
        int anchor = positionAnchor != Caption.TYPE_UNSET ? positionAnchor : startSide ? 0 : endSide ? 2 : 1;
        builder.position = cuePosition;
        builder.positionAnchor = anchor;
        // The size cannot reach past the viewport edge on the anchor's side.
        float maxSize = anchor == 0 ? 1f - cuePosition : anchor == 2 ? cuePosition
                : cuePosition <= 0.5f ? cuePosition * 2 : (1f - cuePosition) * 2;
        // Example: position 0.3 with anchor 1 allows 0.6, so a size of 1.0 becomes 0.6. Anchor 0
        // at 0.3 allows 0.7, and anchor 2 allows 0.3.
        builder.size = Math.min(size, maxSize);
        builder.verticalType = verticalType;
        return builder;
    }
}
