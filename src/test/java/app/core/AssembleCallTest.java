/*
 * Tests AssembleTask when it holds a Callable, a Handler on the main looper and a consumer. run
 * calls the callable and posts the result to the consumer through the handler, or null if the
 * callable throws.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.function.ValueConsumer;

@RunWith(RobolectricTestRunner.class)
public class AssembleCallTest {
    private final List<Object> replies = new ArrayList<>();

    private void call(Callable<Object> callable) {
        AssembleTask task = new AssembleTask();
        task.owner = new Handler(Looper.getMainLooper());
        task.payload = callable;
        task.target = (ValueConsumer) replies::add;
        task.run();
        // The reply arrives as a posted message, so the main looper must be idled before the
        // replies list is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultIsPostedToTheConsumerOnTheHandler() {
        call(() -> "done");

        assertEquals("done", replies.get(0));
    }

    @Test
    public void failingCallPostsNull() {
        call(() -> {
            throw new IllegalStateException("no");
        });

        // A throwing callable still produces exactly one reply, with null in place of a result.
        assertEquals(1, replies.size());
        assertNull(replies.get(0));
    }
}
