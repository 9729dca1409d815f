/*
 * Runs the ByteReader implementations for a ByteBuffer and for an InputStream over the same bytes,
 * including how each reports running out of input. Also checks that the buffer rewinder resets the
 * position.
 */
package imageheader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import analytics.MultiTypeHolder;

import app.adapter.TaggedWrapper;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderReaderTest {
    /**
     * Read as 0x12 0x34 for one big-endian short, 0xFF as an unsigned byte, and 0x01 skipped,
     * leaving 0x02 0x03.
     */
    private static final byte[] DATA = {0x12, 0x34, (byte) 0xFF, 0x01, 0x02, 0x03};

    @Test
    public void byteBufferReaderReadsUnsignedValuesAndSkips() throws Exception {
        ByteReader reader = new MultiTypeHolder(ByteBuffer.wrap(DATA));
        assertEquals(0x1234, reader.readUnsignedShort());
        assertEquals(255, reader.readUnsignedByte());
        assertEquals(1, reader.skip(1));
        byte[] out = new byte[4];
        // Only two bytes remain, so a four-byte request returns 2 and fills out[0] and out[1].
        assertEquals(2, reader.readFully(out, 4));
        assertEquals(0x03, out[1]);
        // At the end the buffer reader returns -1 for readFully and 0 for skip instead of
        // throwing.
        assertEquals(-1, reader.readFully(out, 4));
        assertEquals(0, reader.skip(5));
    }

    @Test(expected = EndOfInputException.class)
    public void byteBufferReaderSignalsEndOfInput() throws Exception {
        ByteReader reader = new MultiTypeHolder(ByteBuffer.wrap(new byte[] {1}));
        // One byte is too few for a short, so this throws EndOfInputException.
        reader.readUnsignedShort();
    }

    @Test
    public void streamReaderReadsUnsignedValuesAndSkips() throws Exception {
        ByteReader reader = new TaggedWrapper(new ByteArrayInputStream(DATA), 3);
        assertEquals(0x1234, reader.readUnsignedShort());
        assertEquals(255, reader.readUnsignedByte());
        assertEquals(1, reader.skip(1));
        byte[] out = new byte[4];
        assertEquals(2, reader.readFully(out, 4));
        assertEquals(0x02, out[0]);
        assertEquals(0, reader.skip(3));
    }

    @Test(expected = EndOfInputException.class)
    public void streamReaderSignalsEndOfInputWhenNothingIsRead() throws Exception {
        // The stream reader throws when readFully gets no bytes at all, where the buffer reader
        // returns -1.
        new TaggedWrapper(new ByteArrayInputStream(new byte[0]), 3).readFully(new byte[2], 2);
    }

    @Test
    public void byteBufferRewinderRewindsToTheStart() {
        ByteBuffer buffer = ByteBuffer.wrap(DATA);
        buffer.get();
        // Rewinding moves position 1 back to 0 and returns the same buffer.
        assertSame(buffer, new TaggedWrapper(buffer, 4).rewindAndGet());
        assertEquals(0, buffer.position());
    }
}
