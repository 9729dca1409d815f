/*
 * Handle on one emoji entry, looked up by index in the holder's metadata list on every call.
 */
package emoji;

import app.core.DispatchHolder;

import metadata.MetadataList;
import metadata.MetadataTable;

/**
 * One emoji of a metadata index (DispatchHolder kind 11, whose third payload is the
 * {@link MetadataList}); its item table holds the id at field 4 and the code points at field 16.
 */
public final class GlyphEntry {
    public final DispatchHolder holder;
    public final int index;

    public GlyphEntry(DispatchHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    public MetadataTable getItem() {
        return ((MetadataList) holder.tertiaryPayload).item(index);
    }

    /** The i-th code point of this emoji's sequence. */
    public int getCodepointAt(int i) {
        MetadataTable item = getItem();
        int offset = item.fieldOffset(16);
        // An absent field reads as offset 0, and every code point then reads as 0.
        if (offset == 0) {
            return 0;
        }
        int field = item.position + offset;
        // The int at the field is a relative offset to the vector, and the 4 skips its length.
        // With the field at 100 holding 20, elements start at 124, and i = 2 reads at 132.
        int start = field + item.buffer.getInt(field) + 4;
        return item.buffer.getInt(start + i * 4);
    }
}
