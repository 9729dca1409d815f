/*
 * Keeps one serializable value in a file and mirrors it in an in-memory cache of versioned states.
 * prepare and collectFlow both call initializer.runIfNeeded first; the initializer holds this
 * store and the init tasks. runInitTasks reads the file, passes the value through each task in
 * order, writes only when the result differs, and then clears the task list. collectFlow then
 * applies its transform to the cached LoadedState under the coordinator's mutex, writes and caches
 * a changed result, and returns it.
 */
package store

import app.adapter.TaggedWrapper
import app.core.PushHelper
import app.runtime.TaggedHolder
import atomic.StateCell
import flow.Flow
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import view.DataFlowOwner

/**
 * A data store keeping one serializable value (a key-value map, say) in [file]. The first use
 * loads the file once (PushHelper kind 8), running the init tasks over the data; later reads come
 * from [cache] (TaggedHolder kind 24), and [collectFlow] writes the file and the cache.
 */
class StoreImpl(private val file: File, private val defaultValue: Any?, initTasks: List<suspend (Any?) -> Any?>) :
    PreferenceStore, DataFlowOwner {
    @JvmField
    val cache = TaggedHolder(24)
    private val coordinator = StoreCoordinator()
    private val initializer = PushHelper(this, initTasks)

    fun coordinator(): StoreCoordinator = coordinator

    /** The data in the file (the default when there is none yet); a read failure is thrown. */
    fun readData(requireLock: Boolean): StoreState {
        val value = try {
            ObjectInputStream(FileInputStream(file)).use { it.readObject() }
        } catch (missing: FileNotFoundException) {
            defaultValue
        }
        return LoadedState(value, coordinator.getVersion())
    }

    /** Runs the init tasks of [initializer] over the data in turn, writes the outcome once, and drops the tasks. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runInitTasks(initializer: PushHelper): StoreState {
        val loaded = readData(true) as LoadedState
        var value = loaded.value
        for (task in initializer.extra as List<suspend (Any?) -> Any?>) {
            value = task(value)
        }
        initializer.extra = null
        // Kotlin == calls equals, so data that the tasks left equal skips the write and keeps the
        // version it was read with.
        if (value == loaded.value) {
            return loaded
        }
        return LoadedState(value, write(value))
    }

    private fun write(value: Any?): Int {
        // Writes a sibling file first, for example data.bin.tmp for data.bin, and then renames it
        // over the target. A failed write therefore leaves the previous file in place.
        val scratch = File(file.path + ".tmp")
        ObjectOutputStream(FileOutputStream(scratch)).use { it.writeObject(value) }
        // renameTo reports failure by returning false rather than throwing. The version only
        // advances after a successful rename.
        if (!scratch.renameTo(file)) {
            throw IOException("Unable to rename $scratch to $file")
        }
        return coordinator.incrementAndGetVersion()
    }

    override suspend fun prepare() {
        try {
            initializer.runIfNeeded()
        } catch (e: Exception) {
            // An init failure is kept in the cache as a FailedState at the current version instead
            // of being thrown out of prepare.
            cache.updateState(FailedState(e, coordinator.getVersion()))
        }
    }

    override fun states(): Flow<Any?> = cache.value as StateCell

    override fun getData(): Flow<*> = TaggedWrapper(this as DataFlowOwner)

    override suspend fun collectFlow(transform: suspend (Any?) -> Any?): Any? {
        initializer.runIfNeeded()
        // The mutex makes read, transform and write one step, so concurrent collectFlow calls
        // cannot interleave and lose each other's updates.
        return coordinator.lock {
            // The cast expects a LoadedState in the cache; a FailedState or InitialState there
            // throws ClassCastException.
            val current = cache.currentState() as LoadedState
            val updated = transform(current.value)
            // The write happens before updateState. If the write throws, the cache keeps its old
            // state and the exception leaves collectFlow.
            if (updated != current.value) {
                cache.updateState(LoadedState(updated, write(updated)))
            }
            updated
        }
    }
}
