/*
 * Reads the root table of the emoji metadata buffer and gives access to its per-emoji item tables
 * in place.
 */
package metadata;

import java.nio.ByteBuffer;

/** Root table of the emoji metadata: field 6 is the vector of per-emoji item tables. */
public final class MetadataList extends MetadataTable {
    public MetadataList(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    /** The item table at the given index of the list. */
    public MetadataTable item(int index) {
        // Each vector element is a 4-byte offset relative to itself: an element at 100 holding 20
        // puts the item table at 120.
        int element = vectorStart(6) + index * 4;
        return new MetadataTable(buffer, element + buffer.getInt(element));
    }
}
