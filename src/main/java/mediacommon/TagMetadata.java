/*
 * Holds a stream's metadata as a list of entries, each carrying an id, optional text and raw
 * bytes; the list is stored as given and not copied.
 */
package mediacommon;

import java.util.List;

/** Metadata entries of a stream, such as the frames of an ID3 tag. */
public final class TagMetadata {
    public final List<Entry> entries;

    public TagMetadata(List<Entry> entries) {
        this.entries = entries;
    }

    /** One entry: its id, its text (for text frames, else null) and its raw data. */
    public static final class Entry {
        /**
         * Identifies the entry, such as an ID3 frame id.
         */
        public final String id;
        public final String text;
        /**
         * Raw payload of the entry, kept even when text is set.
         */
        public final byte[] data;

        public Entry(String id, String text, byte[] data) {
            this.id = id;
            this.text = text;
            this.data = data;
        }
    }
}
