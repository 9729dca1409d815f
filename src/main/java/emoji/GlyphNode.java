/*
 * Trie node over code points, with children kept in a SparseArray. Entries are added by a
 * recursive put that goes down one level per code point.
 */
package emoji;

import android.util.SparseArray;

/** Node of the code-point trie of an emoji index; a node that ends a sequence holds its entry. */
public final class GlyphNode {
    private final SparseArray<GlyphNode> children;
    public GlyphEntry data;

    public GlyphNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public GlyphNode get(int codepoint) {
        return children.get(codepoint);
    }

    /** Adds the code points start..end (inclusive) of the entry below this node. */
    public void put(GlyphEntry entry, int start, int end) {
        int codepoint = entry.getCodepointAt(start);
        GlyphNode node = get(codepoint);
        if (node == null) {
            node = new GlyphNode(1);
            children.put(codepoint, node);
        }
        // Recurses until start reaches end. For a three-code-point entry, put(entry, 0, 2) walks
        // or creates three nodes and stores the entry on the last; an entry with the same sequence
        // replaces it there.
        if (end > start) {
            node.put(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
