/*
 * Checks that a DispatchHolder built from a job scope and two callbacks becomes an actor with
 * payload kind 9 and a channel as its primary payload. Two elements are sent that nobody receives,
 * and then the parent job completes. The completion callback must fire first with a null cause,
 * then the undelivered callback once per element in send order, and the channel must end closed
 * for sending.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import flow.CompletionAction;
import flow.ElementAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jobs.JobScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActorTest {
    /**
     * Continuation with an empty context that ignores its result; it lets the suspending send be
     * called from Java. send returns Unit directly because the channel takes both elements without
     * suspending.
     */
    private final Continuation<Object> caller = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void actorTakesElementsAndClosesWithItsParentJob() {
        CompletableJob parent = JobKt.Job(null);
        List<Object> events = new ArrayList<>();
        CompletionAction onComplete = cause -> events.add("complete " + cause);
        ElementAction onUndelivered = (element, cause) -> events.add("undelivered " + element);
        DispatchHolder actor = new DispatchHolder(new JobScope(parent), onComplete, onUndelivered);
        assertEquals(9, actor.payloadKind);
        Channel<Object> channel = (Channel<Object>) actor.primaryPayload;
        assertEquals(Unit.INSTANCE, channel.send("a", caller));
        assertEquals(Unit.INSTANCE, channel.send("b", caller));
        parent.complete();
        assertEquals(Arrays.asList("complete null", "undelivered a", "undelivered b"), events);
        assertTrue(channel.isClosedForSend());
    }
}
