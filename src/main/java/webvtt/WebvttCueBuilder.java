package webvtt;

import android.text.Layout;

import text.Caption;
import text.CueBuilder;

/** WebVTT cue settings and text, turned into a cue with the WebVTT defaults. */
public final class WebvttCueBuilder {
    static final int ALIGN_START = 1;
    static final int ALIGN_CENTER = 2;
    static final int ALIGN_END = 3;

    public CharSequence text;
    int textAlignment = ALIGN_CENTER;
    float line = Caption.DIMEN_UNSET;
    /** 0: a fraction of the viewport, 1: a line number. */
    int lineType = 1;
    int lineAnchor = Caption.TYPE_UNSET;
    float position = Caption.DIMEN_UNSET;
    int positionAnchor = Caption.TYPE_UNSET;
    float size = 1.0f;
    int verticalType = Caption.TYPE_UNSET;

    /** A cue builder with the settings; an unset position follows the alignment. */
    public CueBuilder toCueBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        builder.textAlignment = textAlignment == ALIGN_START ? Layout.Alignment.ALIGN_NORMAL
                : textAlignment == ALIGN_END ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        builder.line = line;
        builder.lineType = lineType;
        builder.lineAnchor = lineAnchor == Caption.TYPE_UNSET ? 0 : lineAnchor;
        float cuePosition = position != Caption.DIMEN_UNSET ? position
                : textAlignment == ALIGN_START ? 0f : textAlignment == ALIGN_END ? 1f : 0.5f;
        int anchor = positionAnchor != Caption.TYPE_UNSET ? positionAnchor
                : textAlignment == ALIGN_START ? 0 : textAlignment == ALIGN_END ? 2 : 1;
        builder.position = cuePosition;
        builder.positionAnchor = anchor;
        // The size cannot reach past the viewport edge on the anchor's side.
        float maxSize = anchor == 0 ? 1f - cuePosition : anchor == 2 ? cuePosition
                : cuePosition <= 0.5f ? cuePosition * 2 : (1f - cuePosition) * 2;
        builder.size = Math.min(size, maxSize);
        builder.verticalType = verticalType;
        return builder;
    }
}
