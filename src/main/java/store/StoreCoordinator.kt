/*
 * Gives a store one coroutine Mutex and an atomic version counter that starts at 0, so the first
 * increment yields 1.
 */
package store

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Serialises a store's reads and writes and numbers its data versions. */
class StoreCoordinator {
    private val mutex = Mutex()
    private val version = AtomicInteger(0)

    /**
     * Mutex is not reentrant: calling lock again inside block suspends forever.
     */
    suspend fun <T> lock(block: suspend () -> T): T = mutex.withLock { block() }

    fun getVersion(): Int = version.get()

    fun incrementAndGetVersion(): Int = version.incrementAndGet()
}
