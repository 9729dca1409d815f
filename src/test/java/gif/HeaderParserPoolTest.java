/*
 * Checks that recycling a HeaderParser through the TaggedHolder pool drops its buffer and header
 * references and puts the same parser into the pool's ArrayDeque.
 */
package gif;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.runtime.TaggedHolder;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderParserPoolTest {
    @Test
    public void recycledParserIsClearedAndPooled() {
        TaggedHolder pool = new TaggedHolder(14);
        HeaderParser parser = new HeaderParser();
        parser.rawData = ByteBuffer.allocate(4);
        parser.header = new Object();
        pool.recycle(parser);
        assertNull(parser.rawData);
        assertNull(parser.header);
        // The pool's value field holds the deque, so polling it yields the recycled parser.
        assertSame(parser, ((ArrayDeque<?>) pool.value).poll());
    }
}
