/*
 * Gathers cue fields one by one and turns them into a Caption; every field that is never set keeps
 * its unset marker.
 */
package text;

import android.graphics.Bitmap;
import android.text.Layout;

/** Collects the fields of a cue; unset fields keep the "unset" markers. */
public final class CueBuilder {
    public CharSequence text;
    public Bitmap image;
    public Layout.Alignment textAlignment;
    public float line = Caption.DIMEN_UNSET;
    public int lineType = Caption.TYPE_UNSET;
    public int lineAnchor = Caption.TYPE_UNSET;
    public float position = Caption.DIMEN_UNSET;
    public int positionAnchor = Caption.TYPE_UNSET;
    public float size = Caption.DIMEN_UNSET;
    public int verticalType = Caption.TYPE_UNSET;

    public Caption build() {
        // Fields the builder lacks get fixed values: unset text size and bitmap height, window
        // colour opaque black but not flagged, no shear, z-index 0.
        return new Caption(text, textAlignment, null, image, line, lineType, lineAnchor, position,
                positionAnchor, Caption.TYPE_UNSET, Caption.DIMEN_UNSET, size, Caption.DIMEN_UNSET,
                false, 0xFF000000, verticalType, 0f, 0);
    }
}
