/*
 * Reads tables of a flat buffer in place, without copying; fields are found through the table's
 * vtable.
 */
package metadata;

import java.nio.ByteBuffer;

/** A table in a flat little-endian metadata buffer, read in place. */
public class MetadataTable {
    public final ByteBuffer buffer;
    /** Start of this table in {@link #buffer}. */
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * Offset of a field from {@link #position}, or 0 when the table does not have the field; the
     * field is given by its slot in the table's vtable (4, 6, 8, ...).
     */
    public int fieldOffset(int vtableOffset) {
        // The table's first int is a signed distance back to its vtable, so the vtable sits at
        // position minus that value.
        int vtable = position - buffer.getInt(position);
        // The vtable's first short is its own size in bytes; a slot at or past it is absent and
        // gives 0. With size 8, slot 6 is read and slot 8 gives 0.
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Start of the elements of the vector held in the given field (the field must be present). */
    protected int vectorStart(int vtableOffset) {
        int field = position + fieldOffset(vtableOffset);
        // The field holds an offset to the vector relative to the field; +4 skips the 4-byte
        // element count before the elements.
        return field + buffer.getInt(field) + 4;
    }
}
