/*
 * Implements many unrelated callback, factory and reader interfaces in one class, and picks its
 * behaviour by casting the shared target field to whatever type each method needs. The kind field
 * is fixed at construction and records the role an instance was built for, while the constructors
 * preset target to a matching object such as a buffer, cache, map, counter or flag. Every
 * interface method assumes target already holds the type it casts to, so a method called on an
 * instance built for another role fails at that cast. The byte-reading methods share one
 * ByteBuffer whose position advances with each read, and readUnsignedShort is built from two
 * readUnsignedByte calls.
 */
package analytics

import analytics.EventRecord
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.SystemClock
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.profileinstaller.ProfileInstallReceiver
import audio.AudioRenderer
import audio.DispatchTask
import cache.LruMap
import camera.CameraIdsListener
import camera.CameraPresenceProvider
import camera.DataObserver
import camera.Quirks
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import common.CameraIdentifier
import common.ClosableResource
import common.InstanceHolder
import common.ModelCache
import event.EventSnapshot
import app.dispatch.FutureCallback
import futures.FutureChain
import imageheader.ByteReader
import imageheader.EndOfInputException
import inject.InstanceProvider
import loader.AssetFetcherFactory
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.PassthroughLoader
import loader.UriLoader
import logging.Logger
import media.MediaConsumer
import media.MediaLog
import media.ParsableByteArray
import menu.CascadingPopup
import menu.DelayedAction
import menu.MenuItemModel
import menu.MenuModel
import menu.ShowingMenu
import objects.InstanceFactory
import org.json.JSONObject
import plugin.PropertyPluginManager
import popup.HoverListener
import popup.StateListener
import profile.InstallCallback
import props.PluginResult
import reflection.ReflectionHelper
import storage.EventDatabase
import subtitle.TimedCues
import subtitle.OutputOptions
import subtitle.SubtitleParser
import text.Caption
import text.CueBuilder
import timeline.TimedEntry
import analytics2.Analytics
import tracking.TrackOptions
import urlloader.UrlLoader
import checks.Checks
import webvtt.WebvttCueBuilder
import webvtt.WebvttCueParser
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * One object can serve as loader factory, byte reader, subtitle parser, menu hover listener,
 * camera list observer and more, but only for the role its target was set up for.
 */
open class MultiTypeHolder : FutureCallback, InstanceProvider<Any>, DataObserver,
    CallbackToFutureAdapter.Resolver<Any?>, LoaderFactory, AssetFetcherFactory, ByteReader,
    SubtitleParser, InstanceFactory, InstallCallback, HoverListener, StateListener {

    companion object {
        /**
         * Public and mutable, so code elsewhere can replace it, and obtain creates a new instance
         * only while this is null.
         */
        @JvmField
        var instance: MultiTypeHolder? = null

        /**
         * Synchronized, so concurrent first callers share a single instance built with kind 0.
         * That kind takes the else branch of the kind constructor, which makes target a
         * LinkedList, the queue that postTask appends to. A failure is logged, and the current
         * instance, possibly still null, is returned.
         */
        @JvmStatic
        @Synchronized
        fun obtain(): MultiTypeHolder? {
            try {
                if (instance == null) {
                    instance = MultiTypeHolder(0)
                }
            } catch (e: Exception) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e)
            }
            return instance
        }
    }

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Maps kind to a starting target. 8 gives a ModelCache, 11 the ParsableByteArray that parse
     * reuses, 12 an LruMap, 18 a LinkedHashMap suitable for cacheIfAbsent, 21 an AtomicInteger,
     * and any other value a LinkedList.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                target = ModelCache(8)
            }

            11 -> {
                target = ParsableByteArray()
            }

            12 -> {
                target = LruMap(5, 1.0f, false)
            }

            // Kind 16 leaves target null, so any method that casts it fails until target is
            // assigned.
            16 -> {}
            18 -> {
                target = LinkedHashMap<Any?, Any?>()
            }

            21 -> {
                target = AtomicInteger(0)
            }

            else -> {
                target = LinkedList<Any?>()
            }
        }
    }

    /**
     * Wraps an existing object under a kind the caller chooses; roles with no dedicated
     * constructor, such as the popup, camera provider or analytics roles, get their target this
     * way.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(value: Boolean) {
        kind = 23
        target = AtomicBoolean(value)
    }

    constructor(quirks: Quirks) {
        kind = 26
        target = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    /**
     * Sets big-endian order on the caller's own buffer object, so the change is also seen by any
     * other code holding that buffer.
     */
    constructor(buffer: ByteBuffer) {
        kind = 10
        target = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Kind 6 builds a loader over an AssetManager target, kind 7 one over a Resources target, and
     * any other kind expects target to be a ModelCache.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            6 -> UriLoader(0, target as AssetManager, this)
            7 -> UriLoader(target as Resources, PassthroughLoader.INSTANCE)
            else -> UrlLoader(target as ModelCache)
        }
    }

    /**
     * Calls the stored no-argument constructor by reflection. An InvocationTargetException is
     * unwrapped to its cause, so callers see the constructor's own failure; the other exceptions
     * are wrapped as they are.
     */
    override fun construct(): Any {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * Removes only callbacks posted with this menu as the token, which cancels the delayed action
     * that onItemHoverEnter scheduled for the same menu.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItemModel) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Turns the code into a name and logs it, then passes the code on to the receiver. Codes 6, 7
     * and 8 log at error level with the exception, for example 7 gives "RESULT_IO_EXCEPTION"; any
     * code not listed, such as 9, logs an empty name at debug level.
     */
    override fun reportResultCode(resultCode: Int, exception: Serializable?) {
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            6, 7, 8 -> Log.e(
                "ProfileInstaller",
                resultName,
                exception as Throwable?
            )

            else -> {
                Log.d("ProfileInstaller", resultName)
            }
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Updates the provider's camera set in this order: ask the factory, diff against the current
     * list, remove cameras, notify the repository and then the dependent listeners, store the new
     * list, add cameras, and report the change. Any failure after the diff undoes the listener
     * updates and the camera changes.
     */
    override fun updateCameraList(value: Any?) {
        val identifiers = value as List<CameraIdentifier>?
        val provider = target as CameraPresenceProvider
        // An inactive provider ignores updates completely, including a null list.
        if (!provider.active.get()) {
            return
        }
        val factory = provider.cameraFactory ?: return
        // A null list is treated as empty, so the factory is told that no cameras exist.
        val ids = identifiers?.map { it.cameraId() } ?: emptyList()
        // If the factory rejects the ids, only a refresh is requested, and no provider state
        // changes.
        try {
            factory.updateCameraIds(ids)
        } catch (e: Exception) {
            Logger.w("CameraPresencePrvdr", "CameraFactory failed to update. Triggering refresh.", e)
            provider.refresher?.refresh()
            return
        }
        // The new set comes from what the factory reports as available, not from the incoming
        // list, so the factory may filter the ids it was given.
        val newCameras = factory.getAvailableCameraIds().map { CameraIdentifier(arrayListOf(it), null) }
        val oldCameras = provider.currentCameras.toList()
        // List equality depends on order, while the diff below uses sets. Old [A,B] and new [B,A]
        // therefore proceed with added and removed both empty, and listeners still receive the
        // reordered ids. Old [A,B] and new [B,C] give added {C} and removed {A}.
        if (newCameras == oldCameras) {
            return
        }
        val oldSet = oldCameras.toSet()
        val newSet = newCameras.toSet()
        val added = newSet - oldSet
        val removed = oldSet - newSet
        // Listeners already updated, rolled back in reverse order on failure
        val updated = ArrayList<CameraIdsListener>()
        val newIds = newCameras.map { it.cameraId() }
        try {
            for (camera in removed) {
                provider.removeCamera(camera.cameraId())
            }
            val repository = provider.cameraRepository
            if (repository != null) {
                Logger.d("CameraPresencePrvdr", "Updating CameraRepository...")
                repository.onCameraIdsUpdated(newIds)
                // A listener is recorded only after its call returns normally, so rollback never
                // re-notifies the listener that threw.
                updated.add(repository)
                Logger.d("CameraPresencePrvdr", "CameraRepository updated successfully.")
            }
            if (provider.dependentListeners.isNotEmpty()) {
                Logger.d(
                    "CameraPresencePrvdr",
                    "Updating " + provider.dependentListeners.size + " dependent listeners..."
                )
                for (listener in provider.dependentListeners) {
                    listener.onCameraIdsUpdated(newIds)
                    updated.add(listener)
                }
            }
            provider.currentCameras = newCameras
            for (camera in added) {
                provider.addCamera(camera.cameraId())
            }
            provider.notifyPresenceChanged(added, removed)
        } catch (e: Exception) {
            Logger.w("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e)
            val oldIds = oldCameras.map { it.cameraId() }
            // Restores listeners in reverse order of update. A failing rollback is logged, and the
            // remaining listeners are still restored.
            for (listener in updated.asReversed()) {
                try {
                    listener.onCameraIdsUpdated(oldIds)
                } catch (e1: Exception) {
                    Logger.w("CameraPresencePrvdr", "Failed to rollback listener: $listener", e1)
                }
            }
            // Undoes the camera changes: the old list is current again, removed cameras are
            // re-added and added ones removed.
            provider.currentCameras = oldCameras
            for (camera in removed) {
                provider.addCamera(camera.cameraId())
            }
            for (camera in added) {
                provider.removeCamera(camera.cameraId())
            }
        }
    }

    /**
     * Big-endian: the first byte read becomes the high byte, so bytes 0x01 then 0x02 give 258.
     * Kotlin evaluates the left operand first, which keeps that order, and fewer than two
     * remaining bytes raise EndOfInputException.
     */
    override fun readUnsignedShort(): Int = (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()

    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Walks top-level boxes, each with a 4-byte size, which includes the 8-byte header, followed
     * by a 4-byte type. Cue boxes are parsed into captions and every other box is skipped whole.
     * For example, a 24-byte cue box leaves 16 bytes of child boxes, and a 16-byte child inside it
     * carries an 8-byte payload.
     */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: OutputOptions,
        output: MediaConsumer
    ) {
        val buffer = target as ParsableByteArray
        // The limit is set to offset + length, so bytesLeft counts only up to the end of the given
        // slice, not to the end of data.
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        val cues = ArrayList<Caption>()
        while (buffer.bytesLeft() > 0) {
            com.bumptech.glide.Assertions.checkParse(buffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = buffer.readInt()
            // 'vttc' cue box
            if (buffer.readInt() == 1987343459) {
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    com.bumptech.glide.Assertions.checkParse(remaining >= 8, "Incomplete vtt cue box header found.")
                    val childSize = buffer.readInt()
                    val childType = buffer.readInt()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    // The payload is decoded as UTF-8 straight from the backing array at the
                    // current position, before skipBytes moves past it.
                    val payload = String(buffer.data, buffer.position, payloadLength, StandardCharsets.UTF_8)
                    buffer.skipBytes(payloadLength)
                    remaining -= payloadLength
                    if (childType == 1937011815) {
                        // 'sttg' cue settings
                        val cueInfo = WebvttCueBuilder()
                        WebvttCueParser.parseCueSettingsList(payload, cueInfo)
                        builder = cueInfo.toCueBuilder()
                    } else if (childType == 1885436268) {
                        // 'payl' cue text
                        text = WebvttCueParser.parseCueText(emptyList(), null, payload.trim())
                    }
                }
                // A cue with no text child gets empty text, and one with no settings child gets a
                // builder with default settings.
                val cueText: CharSequence = text ?: ""
                val cue = if (builder != null) {
                    builder.text = cueText
                    // The image is cleared so every cue is text only.
                    builder.image = null
                    builder.build()
                } else {
                    val cueInfo = WebvttCueBuilder()
                    cueInfo.text = cueText
                    cueInfo.toCueBuilder().build()
                }
                cues.add(cue)
            } else {
                buffer.skipBytes(boxSize - 8)
            }
        }
        // All cues from one sample are emitted together as a single output, with start and end
        // times left unset.
        output.accept(TimedCues(cues, TimedCues.TIME_UNSET, TimedCues.TIME_UNSET))
    }

    /**
     * Each call builds a new EventDatabase from the Context held in the InstanceHolder; nothing is
     * cached here.
     */
    override fun get(): Any {
        val context = (target as InstanceHolder).value as Context
        return EventDatabase(context, "com.google.android.datatransport.events", EventDatabase.SCHEMA_VERSION)
    }

    override fun onStateChanged(state: Int) {}

    override fun onItemHoverEnter(menu: MenuModel, item: MenuItemModel) {
        val popup = target as CascadingPopup
        // A null token removes every pending callback and message on the handler, so at most one
        // hover action is pending at a time.
        popup.handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        var index = -1
        for (i in 0 until showing.size) {
            // Matches by identity, not equals. A menu that is not currently showing makes the
            // method return without posting anything.
            if (menu === (showing[i] as ShowingMenu).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        val next = index + 1
        // The menu after the hovered one, or null when the hovered menu is the last one showing.
        val nextMenu = if (next < showing.size) showing[next] as ShowingMenu else null
        val action = DelayedAction(this, nextMenu, item, menu, 0)
        // Uses the menu as the token so onItemHoverExit for the same menu can cancel this action
        // before its 200 ms delay ends.
        popup.handler.postAtTime(action, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun getCueReplacementBehavior() = 2

    override fun onSessionIdChanged(state: Int) {}

    /**
     * Copies up to length bytes into the start of buffer and returns the count. For example,
     * length 10 with 4 bytes remaining copies 4 and returns 4; when nothing can be copied it
     * returns -1.
     */
    override fun readFully(buffer: ByteArray, length: Int): Int {
        (target as ByteBuffer).let { byteBuffer ->
            val available = minOf(length, byteBuffer.remaining())
            if (available == 0) {
                return -1
            }
            byteBuffer.get(buffer, 0, available)
            return available
        }
    }

    override fun readUnsignedByte(): Short {
        (target as ByteBuffer).let { buffer ->
            if (buffer.remaining() < 1) {
                throw EndOfInputException()
            }
            // Masking with 0xFF makes byte 0xFF read as 255 rather than -1.
            return (buffer.get().toInt() and 0xFF).toShort()
        }
    }

    /**
     * A chain accepts one completer, and a second call fails the state check. The returned string
     * only labels the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val chain = target as FutureChain<Any?>
        Checks.checkState(chain.completer == null, "The result can only set once!")
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun createAssetFetcher(assets: AssetManager, path: String): DataFetcher<*> {
        return StreamAssetPathFetcher(assets, path)
    }

    override fun onSuccess(result: Any?) {}

    /**
     * The profile's own deviceInfo object gets android_id put into it, or a new one if the profile
     * has none, and that same object is assigned to the record. Failures are logged, and the
     * record keeps its previous deviceInfo if the error happens before the assignment.
     */
    fun attachDeviceInfo(record: EventRecord) {
        try {
            val deviceInfo = ((target as Analytics).profile as DeviceProfile).deviceInfo ?: JSONObject()
            val profile = DeviceProfile.getInstance()
            deviceInfo.put("android_id", profile.getAndroidId())
            record.deviceInfo = deviceInfo
        } catch (e: Exception) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e)
        }
    }

    /**
     * Only an active provider reacts to the error, and nothing is refreshed when the provider has
     * no refresher.
     */
    override fun onError(t: Throwable) {
        val provider = target as CameraPresenceProvider
        if (provider.active.get()) {
            Logger.w(
                "CameraPresencePrvdr",
                "Error from source camera presence observable. Triggering refresh.",
                t
            )
            provider.refresher?.refresh()
        }
    }

    /**
     * Locks on the list itself, so other code locking the same list sees appends one at a time. A
     * target that is not a LinkedList causes an exception that is logged rather than thrown.
     */
    fun postTask(runnable: Runnable) {
        try {
            synchronized(target as LinkedList<Runnable>) {
                (target as LinkedList<Runnable>).addLast(runnable)
            }
        } catch (e: Exception) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e)
        }
    }

    /**
     * Clamps to the bytes remaining, so with 5 remaining a request for 12 moves the position by 5
     * and returns 5.
     */
    override fun skip(count: Long): Long {
        (target as ByteBuffer).let { buffer ->
            val available = minOf(buffer.remaining().toLong(), count).toInt()
            (buffer as Buffer).position(buffer.position() + available)
            return available.toLong()
        }
    }

    /**
     * Fills timestamp, name, type (TRACK when no type is given) and a random id, then adds the
     * is_first_day flag to the record's properties. An exception is logged, and any fields already
     * set before it stay set.
     */
    fun fillEventBase(options: TrackOptions, record: EventRecord) {
        try {
            record.timestamp = System.currentTimeMillis()
            record.name = options.eventName
            record.type = (options.eventType ?: EventType.TRACK).getEventType()
            record.id = SecureRandom().nextInt()
            val properties = record.properties as JSONObject
            val tracker = target as Analytics
            val timestamp = record.timestamp
            properties.put(
                "is_first_day",
                tracker.isSameDay(if (timestamp == 0L) System.currentTimeMillis() else timestamp)
            )
        } catch (e: Exception) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e)
        }
    }

    /**
     * Keys entries by their first timestamp and keeps the first entry stored for each key, so
     * later duplicates are dropped. Entries with no timestamps are ignored.
     */
    fun cacheIfAbsent(entry: TimedEntry) {
        val timestamps = entry.timestamps
        if (timestamps.isNotEmpty()) {
            val cache = target as MutableMap<Long, TimedEntry>
            if (!cache.containsKey(timestamps[0])) {
                cache[entry.timestamps[0]] = entry
            }
        }
    }

    /**
     * Runs the manager's plugins against a snapshot of the event while holding the manager's lock.
     * Each matching plugin applies in list order to the collected properties, and the result then
     * replaces record.properties. With no plugins, or after an exception, result stays null and
     * the record is left unchanged.
     */
    fun applyPropertyPlugins(options: TrackOptions, record: EventRecord) {
        val event = EventSnapshot(0)
        event.name = record.name as String?
        val properties = record.properties as JSONObject
        event.extras["properties"] = properties
        event.type = options.eventType ?: EventType.TRACK
        event.excludeProperties = options.excludeProperties
        val manager = (target as Analytics).pluginManager as PropertyPluginManager
        var result: PluginResult? = null
        synchronized(manager) {
            result = null
            try {
                if (manager.plugins.size != 0) {
                    val collected = PluginResult(1)
                    collected.values["properties"] = JSONObject()
                    // Unless properties are excluded, the collected value is the record's own
                    // JSONObject, so plugins change it in place. When properties are excluded,
                    // plugins fill an empty object, and that object replaces the record's
                    // properties.
                    if (!event.excludeProperties) {
                        collected.values["properties"] = event.extras["properties"] as JSONObject?
                    }
                    for (plugin in manager.plugins) {
                        if (plugin.matches(event)) {
                            plugin.apply(collected)
                        }
                    }
                    result = collected
                }
            } catch (e: Exception) {
                val message = "Event [" + event.name + "] error is happened when matching property-plugins"
                if (com.bumptech.glide.AnalyticsLog.enabled) {
                    com.bumptech.glide.AnalyticsLog.error("PropertyPluginManager", message, e)
                }
            }
        }
        result?.let {
            record.properties = it.values["properties"] as JSONObject?
        }
    }

    /**
     * Logs the error, then posts a dispatch task carrying it to the dispatcher's handler. With no
     * handler, nothing is dispatched.
     */
    fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        handler?.post(DispatchTask(dispatcher, e, 8))
    }

    /**
     * A failed future closes the wrapped resource, while onSuccess does nothing.
     */
    override fun onFailure(value: Throwable) {
        (target as ClosableResource).close()
    }
}
