/*
 * Builds a small binary metadata list by hand and checks that DispatchHolder turns it into a
 * code-point trie of GlyphNode entries plus a char array of item ids.
 */
package emoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Typeface;

import app.core.DispatchHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import metadata.MetadataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiIndexTest {
    /**
     * Lays out a metadata list whose items each hold an id (field 4, the first code point) and
     * their code points (field 16).
     */
    private static ByteBuffer metadata(int[]... emojis) {
        // The tables are little-endian and reached through vtables. Each item takes 16 bytes plus
        // 4 per code point, plus a 4-byte vector slot, so 1024 bytes holds only a few short
        // sequences.
        ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        // Root vtable: 8 bytes long, an 8-byte table, and its second field slot places the item
        // vector offset at table byte 4.
        int rootVtable = 4;
        b.putShort(rootVtable, (short) 8).putShort(rootVtable + 2, (short) 8).putShort(rootVtable + 6, (short) 4);
        // Item vtable: 18 bytes long, a 12-byte table, the id at table byte 4 and the code point
        // vector offset at table byte 8.
        int itemVtable = 12;
        b.putShort(itemVtable, (short) 18).putShort(itemVtable + 2, (short) 12);
        b.putShort(itemVtable + 4, (short) 4).putShort(itemVtable + 16, (short) 8);
        int root = 32;
        // Offset 0 points at the root table at 32, whose first int is the distance back to its
        // vtable: 32 - 28 = 4.
        b.putInt(0, root).putInt(root, root - rootVtable);
        int vector = root + 8;
        b.putInt(root + 4, vector - (root + 4)).putInt(vector, emojis.length);
        // Items follow the offset slots. For the two sequences used below, the vector sits at 40
        // with slots at 44 and 48. The first item is at 52 (its slot holds 8) and the second at 72
        // (its slot holds 24).
        int next = vector + 4 + 4 * emojis.length;
        for (int i = 0; i < emojis.length; i++) {
            int slot = vector + 4 + 4 * i;
            b.putInt(slot, next - slot).putInt(next, next - itemVtable).putInt(next + 4, emojis[i][0]);
            int codepoints = next + 12;
            b.putInt(next + 8, codepoints - (next + 8)).putInt(codepoints, emojis[i].length);
            for (int j = 0; j < emojis[i].length; j++) {
                b.putInt(codepoints + 4 + 4 * j, emojis[i][j]);
            }
            next = codepoints + 4 + 4 * emojis[i].length;
        }
        return b;
    }

    @Test
    public void indexIsBuiltFromTheMetadataList() {
        ByteBuffer buffer = metadata(new int[] {0x1F600}, new int[] {0x1F44D, 0x1F3FB});
        MetadataList list = new MetadataList(buffer, buffer.getInt(0));
        DispatchHolder holder = new DispatchHolder(Typeface.DEFAULT, list);

        GlyphNode root = (GlyphNode) holder.primaryPayload;
        assertEquals(0, root.get(0x1F600).data.index);
        // The first code point of a two-point sequence is only an inner trie node, so it carries
        // no data of its own.
        assertNull(root.get(0x1F44D).data);
        assertEquals(1, root.get(0x1F44D).get(0x1F3FB).data.index);
        char[] ids = (char[]) holder.quaternaryPayload;
        // Each id takes two chars here, so item 1's id sits at chars 2 and 3.
        assertArrayEquals(Character.toChars(0x1F44D), Arrays.copyOfRange(ids, 2, 4));
    }
}
