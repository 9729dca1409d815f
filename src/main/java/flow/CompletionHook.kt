/*
 * Cleanup that runs with the parent job's cause. The channel is closed before draining, so no new
 * element can arrive while the queue is being emptied.
 */
package flow

import app.core.DispatchHolder
import kotlinx.coroutines.channels.Channel

/**
 * Closes an actor (DispatchHolder kind 9) when its parent job completes: tells the completion
 * action, closes the channel with the cause and hands every element still queued to the
 * actor's element action.
 */
class CompletionHook(private val action: CompletionAction, private val actor: DispatchHolder) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        action.onComplete(cause)
        val channel = actor.primaryPayload as Channel<Any?>
        channel.close(cause)
        while (true) {
            // tryReceive still returns queued elements after close, and getOrNull yields null once
            // the channel is empty, which ends the loop.
            val element = channel.tryReceive().getOrNull() ?: break
            (actor.quaternaryPayload as ElementAction).onUndelivered(element, cause)
        }
    }
}
