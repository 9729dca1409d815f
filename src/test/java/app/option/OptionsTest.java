/*
 * Tests Options: updateDiskCacheKey feeds a MessageDigest with each disk option's UTF-8 key
 * followed by its encoded value, and memory options add nothing. getValue uses the default only
 * when no entry exists. Options compare equal by their entries, the digest does not depend on
 * insertion order, and an empty key is rejected.
 */
package app.option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.runtime.TaggedHolder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    @Test
    public void keyBytesAndLongValueAreFedToTheDigest() throws Exception {
        // TaggedHolder(11) makes a disk option whose value, as the expected digest shows, is
        // written as the eight bytes of the Long.
        Option<Object> option = new Option<>("size", 0L, new TaggedHolder(11));
        Options options = new Options();
        options.values.put(option, 42L);
        MessageDigest actual = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(actual);

        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("size".getBytes(StandardCharsets.UTF_8));
        // ByteBuffer is big-endian by default, so 42 becomes seven zero bytes followed by 0x2A.
        expected.update(ByteBuffer.allocate(8).putLong(42L).array());
        assertArrayEquals(expected.digest(), actual.digest());
        // The option exposes its key's UTF-8 bytes in keyBytes.
        assertArrayEquals("size".getBytes(StandardCharsets.UTF_8), option.keyBytes);
    }

    @Test
    public void memoryOptionsLeaveTheDigestUnchanged() throws Exception {
        Options options = new Options();
        options.values.put(Option.memory(1, "m"), 2);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        // Compared with the digest of no input, so the memory option added no bytes at all.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }

    @Test
    public void getValueFallsBackToTheDefaultOnlyWithoutAnEntry() {
        Option<String> option = Option.memory("fallback", "k");
        Options options = new Options();
        assertEquals("fallback", options.getValue(option));
        // An explicit null entry counts as present: getValue returns null rather than "fallback".
        options.values.put(option, null);
        assertNull(options.getValue(option));
    }

    @Test
    public void optionsAreEqualByContents() {
        Options first = new Options();
        Options second = new Options();
        first.values.put(Option.memory("a", "k"), 1);
        // The defaults differ but the keys match, so the options count as the same entry and the
        // Options objects are equal with equal hash codes.
        second.values.put(Option.memory("other default", "k"), 1);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // A different value under the same key makes the objects unequal.
        second.values.put(Option.memory("a", "k"), 2);
        assertNotEquals(first, second);
    }

    @Test
    public void theSameOptionsSetInEitherOrderGiveOneDigest() throws Exception {
        Option<Object> width = new Option<>("width", 0L, new TaggedHolder(11));
        Option<Object> height = new Option<>("height", 0L, new TaggedHolder(11));
        Options first = new Options();
        first.values.put(width, 1L);
        first.values.put(height, 2L);
        Options second = new Options();
        second.values.put(height, 2L);
        second.values.put(width, 1L);
        assertEquals(first, second);
        MessageDigest firstDigest = MessageDigest.getInstance("SHA-256");
        first.updateDiskCacheKey(firstDigest);
        MessageDigest secondDigest = MessageDigest.getInstance("SHA-256");
        second.updateDiskCacheKey(secondDigest);
        // Equal digests show that insertion order does not change the cache key.
        assertArrayEquals(firstDigest.digest(), secondDigest.digest());
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyKeyIsRejected() {
        Option.memory(1, "");
    }
}
