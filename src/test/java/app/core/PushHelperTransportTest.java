/*
 * Exercises PushHelper in three roles. It wraps a socket and exposes a DataSource and a DataSink,
 * it acts as a provider that builds a StartupTask from four InstanceProviders, and it acts as a
 * picker that filters out blacklisted RouteUnits and chooses one by priority and then weight. The
 * picker tests reach into its extra, source and resolver fields to seed blacklist end times and to
 * supply a controlled Random.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;

import backend.Registry;
import inject.InstanceProvider;
import persistence.EventLog;
import routing.RouteUnit;
import scheduling.StartupTask;
import scheduling.TaskScheduler;
import stream.DataSink;
import stream.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTransportTest {
    @Test
    public void socketSourceAndSinkCarryBytesAndCancelCloses() throws Exception {
        // Port 0 takes any free port, and binding to loopback keeps the exchange on this machine.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Socket client = new Socket("127.0.0.1", server.getLocalPort());
            try (Socket peer = server.accept()) {
                PushHelper socket = new PushHelper(client);
                DataSink sink = socket.getSink();
                sink.write("ping".getBytes(), 0, 4);
                // Flushing pushes the bytes out before the peer reads, so the single read sees all
                // four.
                sink.flush();
                byte[] got = new byte[4];
                assertEquals(4, peer.getInputStream().read(got));
                assertEquals("ping", new String(got));

                peer.getOutputStream().write("pong".getBytes());
                DataSource source = socket.getSource();
                byte[] back = new byte[4];
                assertEquals(4, source.read(back, 0, 4));
                assertEquals("pong", new String(back));
                // toString gives the same text as the wrapped socket.
                assertEquals(client.toString(), socket.toString());

                // The socket closes only once both the source and the sink are closed.
                source.close();
                assertTrue(!client.isClosed());
                sink.close();
                assertTrue(client.isClosed());
                // Calling cancel after both halves are already closed leaves the socket closed and
                // does not throw.
                socket.cancel();
                assertTrue(client.isClosed());
            }
        }
    }

    @Test
    public void injectionBuildsAStartupTaskFromItsProviders() {
        // Each dependency is a distinct stub, so assertSame can tell which provider fed which
        // field of the task.
        Executor executor = Runnable::run;
        Registry registry = name -> null;
        TaskScheduler scheduler = (context, attempt, force) -> { };
        EventLog log = new EventLog() { };
        InstanceProvider<Object> executors = () -> executor;
        InstanceProvider<Object> registries = () -> registry;
        InstanceProvider<Object> logs = () -> log;
        // Arguments are passed in the order executors, registries, scheduler, logs, and each task
        // field is checked against its provider.
        PushHelper factory = new PushHelper(executors, registries, () -> scheduler, logs);

        StartupTask task = (StartupTask) factory.get();
        assertSame(executor, task.executor);
        assertSame(registry, task.registry);
        assertSame(scheduler, task.scheduler);
        assertSame(log, task.eventLog);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void blacklistedUnitsAreLeftOutUntilTheyExpire() {
        PushHelper picker = new PushHelper(0);
        RouteUnit a = new RouteUnit("a", 1, 1);
        RouteUnit b = new RouteUnit("b", 2, 1);
        // extra is keyed by unit name and source by priority (b has priority 2), each value being
        // the elapsed-realtime end of that entry; an end equal to now already counts as expired.
        long now = SystemClock.elapsedRealtime();
        ((HashMap<Object, Long>) picker.extra).put("a", now + 1000);
        ((HashMap<Object, Long>) picker.source).put(2, now);

        // b's priority entry has expired; a stays blacklisted until its time.
        assertEquals(Arrays.asList(b), picker.availableUnits(Arrays.asList(a, b)));
        // After a second, a's end time has also been reached, so both units are available again.
        SystemClock.sleep(1000);
        assertEquals(2, picker.availableUnits(Arrays.asList(a, b)).size());
    }

    @Test
    public void picksFromTheTopPriorityGroupByWeightAndCachesThePick() {
        PushHelper picker = new PushHelper(0);
        RouteUnit low = new RouteUnit("low", 1, 100);
        RouteUnit top = new RouteUnit("top", 5, 1);
        // top wins despite low's much larger weight because the draw is taken only from the
        // highest-priority group; an empty list gives null.
        assertSame(top, picker.pickUnit(Arrays.asList(low, top)));
        assertNull(picker.pickUnit(Arrays.asList()));

        RouteUnit heavy = new RouteUnit("heavy", 5, 3);
        RouteUnit light = new RouteUnit("light", 5, 1);
        List<RouteUnit> group = Arrays.asList(heavy, light, low);
        // Weights 3 and 1 give draws 0 to 2 to heavy and 3 to light.
        picker.resolver = new Random() {
            @Override
            public int nextInt(int bound) {
                // The bound is the total weight of the top group, 3 + 1 = 4, because low is left
                // out at priority 1.
                assertEquals(4, bound);
                return 3;
            }
        };
        assertSame(light, picker.pickUnit(group));
        picker.resolver = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // A draw of 0 would fall to heavy, yet light comes back, because this picker reuses its
        // earlier pick for the group.
        assertSame(light, picker.pickUnit(group));
        PushHelper fresh = new PushHelper(0);
        fresh.resolver = picker.resolver;
        // A new picker has no earlier pick, so draw 0 lands in heavy's range of 0 to 2.
        assertSame(heavy, fresh.pickUnit(group));
    }
}
