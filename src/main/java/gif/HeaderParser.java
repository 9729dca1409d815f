/*
 * Mutable pair of raw GIF data and its parsed header, reused between parses.
 */
package gif;

import java.nio.ByteBuffer;

/** GIF header parser state kept in a pool (TaggedHolder kind 14): the raw data and the parsed header. */
public final class HeaderParser {
    public ByteBuffer rawData;
    public Object header;
}
