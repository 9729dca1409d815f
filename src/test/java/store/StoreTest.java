/*
 * Tests a file-backed store built over a temporary file, with an empty default map and one init
 * function, addVersion, which copies the data, sets schema to 2 and counts its runs in initRuns.
 * Each suspending call goes through run, which blocks on runBlocking, so a test reads the result
 * or the thrown exception directly. The tests check several things. An update shows up in the
 * returned map, in the data flow and in a second store over the same file. The init function runs
 * once per store, even with four concurrent readers, and not at all when the file cannot be read.
 * The state holder keeps the newest state.
 */
package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.adapter.TaggedWrapper;
import app.runtime.TaggedHolder;

import flow.Flow;
import flow.FlowCollector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance for each test method, so every test starts this count at 0
     * and counts only its own runs of addVersion.
     */
    private final AtomicInteger initRuns = new AtomicInteger();

    @SuppressWarnings("unchecked")
    private final Function2<Object, Continuation<Object>, Object> addVersion = (data, k) -> {
        initRuns.incrementAndGet();
        Map<String, Object> map = new HashMap<>((Map<String, Object>) data);
        map.put("schema", 2);
        return map;
    };

    private StoreImpl store(File file) {
        // The raw List cast lets the single Function2 through whatever element type the
        // constructor declares.
        return new StoreImpl(file, new HashMap<String, Object>(), (List) Collections.singletonList(addVersion));
    }

    private Object run(Function2<Object, Continuation<? super Object>, Object> block) throws InterruptedException {
        // runBlocking holds this thread until the block and every coroutine launched in its scope
        // end, and rethrows what they throw, so a failure inside the store reaches the test as an
        // ordinary exception.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> block.invoke(scope, k));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updatesAreStoredAndTheDataFlowFollowsThem() throws Exception {
        File file = new File(folder.getRoot(), "prefs");
        StoreImpl store = store(file);
        TaggedWrapper preferences = new TaggedWrapper(store, 28);
        Function2<Object, Continuation<Object>, Object> put = (data, k) -> {
            Map<String, Object> map = new HashMap<>((Map<String, Object>) data);
            map.put("name", "x");
            return map;
        };
        // The map the update returns carries both put's name and addVersion's schema.
        Map<String, Object> updated = (Map<String, Object>) run((s, k) -> preferences.collectFlow((Function2) put, k));
        assertEquals("x", updated.get("name"));
        assertEquals(2, updated.get("schema"));
        // The map returned from an update is expected to be read-only.
        try {
            updated.put("other", 1);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        List<Object> seen = new ArrayList<>();
        // Records one value and then throws, so collect hands control back to the test after the
        // first value.
        FlowCollector<Object> first = (value, k) -> {
            seen.add(value);
            throw new IllegalStateException("enough");
        };
        try {
            run((s, k) -> ((Flow<Object>) preferences.getData()).collect(first, k));
            fail();
        } catch (IllegalStateException e) {
            // Checking the message makes sure the failure is this collector's own and not an error
            // from the store.
            assertEquals("enough", e.getMessage());
        }
        // The first value the data flow gives is the data the update left.
        assertEquals(updated, seen.get(0));
        // A second store over the same file reads what the first one wrote.
        Map<String, Object> reread = (Map<String, Object>) run((s, k) -> store(file).collectFlow((d, c) -> d, k));
        assertEquals("x", reread.get("name"));
        // Two runs, one per store: the first store's update and flow read share one, and the
        // second store's read adds the other.
        assertEquals(2, initRuns.get());
    }

    @Test
    public void initialLoadRunsOnceForConcurrentCallersAndAgainAfterAFailure() throws Exception {
        File file = new File(folder.getRoot(), "broken");
        // Three bytes the store is expected to fail to read, so the first read fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        StoreImpl store = store(file);
        try {
            run((s, k) -> store.collectFlow((d, c) -> d, k));
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof IOException);
        }
        // A failed read runs no init function.
        assertEquals(0, initRuns.get());
        // With the bad file gone, the next reads are expected to succeed, which also shows the
        // earlier failure was not kept.
        assertTrue(file.delete());
        run((scope, k) -> {
            for (int i = 0; i < 4; i++) {
                // Four readers on the Default dispatcher may run at once; runBlocking waits for
                // these child jobs before run returns, so the assertion below sees all four done.
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (s, c) -> store.collectFlow((d, cc) -> d, (Continuation<Object>) c));
            }
            return Unit.INSTANCE;
        });
        // The four concurrent reads share a single run of addVersion.
        assertEquals(1, initRuns.get());
    }

    @Test
    public void cacheKeepsTheNewestVersion() {
        TaggedHolder cache = new TaggedHolder(24);
        // A new holder starts at the shared InitialState instance.
        assertSame(InitialState.INSTANCE, cache.currentState());
        FailedState failed = new FailedState(new IOException(), 0);
        cache.updateState(failed);
        LoadedState second = new LoadedState("b", 2);
        cache.updateState(second);
        // Given after the state with 2, the LoadedState with 1 is dropped and the one with 2
        // stays.
        cache.updateState(new LoadedState("a", 1));
        assertSame(second, cache.currentState());
        ClosedState closed = new ClosedState(null, 3);
        cache.updateState(closed);
        // Once closed, even a later state with a higher number leaves the ClosedState in place.
        cache.updateState(new LoadedState("c", 4));
        assertSame(closed, cache.currentState());
    }
}
