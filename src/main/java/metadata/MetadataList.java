package metadata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Root table of the emoji metadata: field 6 is the vector of per-emoji item tables. */
public final class MetadataList extends MetadataTable {
    public MetadataList(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    /** Reads the root table whose offset is stored at the buffer's current position. */
    public static MetadataList fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new MetadataList(buffer, buffer.getInt(buffer.position()) + buffer.position());
    }

    /** The item table at the given index of the list. */
    public MetadataTable item(int index) {
        int element = vectorStart(6) + index * 4;
        return new MetadataTable(buffer, element + buffer.getInt(element));
    }
}
