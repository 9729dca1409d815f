/*
 * Routes many unrelated callback interfaces to one target object, with the integer kind choosing
 * what each callback does. A constructor fixes kind and target. Each interface method then casts
 * target, and sometimes its argument, to the type that kind expects, so a kind paired with the
 * wrong target fails with a ClassCastException only when the callback fires. The execute kinds run
 * event-store cleanup inside database transactions. The attachCompleter kinds store the completer
 * on the target and return a label string, and kind 0 chains camera release futures into a
 * shutdown.
 */
package app.adapter

import android.content.Intent
import android.net.Uri
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.analytics.AnalyticsTime
import app.analytics.PlaybackStats
import app.camera.CameraRegistry
import app.camera.ImageAvailableListener
import app.camera.ImageSource
import collection.ImmutableList
import app.collect.ListBuilder
import app.core.DispatchHolder
import app.cues.CueBatch
import app.diagnostics.LogGate
import app.dispatch.CompletedFuture
import app.encoding.CueEncoder
import app.engine.FrameCounters
import app.engine.MetadataChange
import app.executor.ExecutorProvider
import app.load.LoadTaskInfo
import logging.Logger
import app.mapping.CursorCallback
import app.metrics.DropReason
import app.metrics.MetricsReport
import app.player.AudioAttributeSet
import app.player.MediaInfo
import app.player.PlayerError
import app.player.PlayerListener
import mediacommon.TagMetadata
import app.plugin.CameraUpdateHandler
import app.plugin.SuccessCallback
import app.plugin.SurfaceProducerCallback
import app.processing.SettableSurface
import app.processing.SurfaceOutputHandle
import app.query.ContextQuery
import app.source.LoadResult
import app.store.EventStore
import app.subtitle.CueSampleCollector
import app.subtitle.EncodedCueSample
import subtitle.TimedCues
import app.surface.SurfaceCallback
import app.sync.CriticalSection
import app.transport.DeliveryContext
import app.upload.MetricsUploader
import app.upload.UploadRescheduler
import app.util.ListenerEvent
import media.MediaConsumer
import com.btzm.ngyp.MainActivity
import com.google.android.gms.tasks.OnSuccessListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory

/**
 * Implements many callback interfaces at once; [kind] selects what each callback does with [target].
 */
@Suppress("unused", "UNCHECKED_CAST")
class SwitchingCallbackAdapter(val kind: Int, source: Any?, val target: Any?)
    : CallbackToFutureAdapter.Resolver<Any?>, SurfaceProvider, ImageAvailableListener, CriticalSection, MethodChannel.MethodCallHandler, EventListener.Factory, MediaConsumer, ListenerEvent,
    CameraUpdateListener, OnSuccessListener<Any?>
{
    /**
     * Only result is kept, and kind is fixed at 23; in invoke, that kind copies the result's
     * dataType into PlaybackStats.
     */
    constructor(eventTime: AnalyticsTime, taskInfo: LoadTaskInfo, result: LoadResult, error: IOException, canceled: Boolean) : this(23, null, result)

    /**
     * Kind 24 has no branch of its own in invoke, so there it falls into the empty else.
     */
    constructor(eventTime: AnalyticsTime, target: Any?, timeMs: Long) : this(24, null, target)

    /**
     * Target comes before kind here, the reverse of the primary constructor; the camera shutdown
     * uses this form with kind 10.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, target)

    override fun onCameraUpdate(update: CameraUpdate) { (target as CameraUpdateHandler).onCameraUpdate(update) }

    override fun accept(value: Any?) {
        // The cast runs before the when, so every kind requires a TimedCues value.
        val cues = value as TimedCues
        when (kind) {
            11 -> { val collector = target as CueSampleCollector
                val bytes = CueEncoder.encode(cues.durationUs, cues.cues); val sample = EncodedCueSample(bytes, cues.startTimeUs)
                // The sample is stored whether or not it is output now.
                collector.samples.add(sample)
                // With an output start of 5_000_000 us and cues ending at 4_000_000 us, the sample
                // is kept but not output; ending at 6_000_000 us it is output at once.
                val outputStartTimeUs = collector.outputStartTimeUs
                // Output right away when no start time is set or the cues end after it
                if (outputStartTimeUs == TimedCues.TIME_UNSET || cues.endTimeUs >= outputStartTimeUs) collector.output(sample) }
            else -> { val builder = target as ListBuilder; builder.add(cues) }
        }
    }

    override fun onImageAvailable(imageProxy: ImageSource) { when (kind) {
            // Only the count update is under the forwarder's lock; forward runs after the lock is
            // released.
            2 -> { val forwarder = target as ForwardingImageSource; synchronized(forwarder.lock) { forwarder.receivedCount++ }; forwarder.forward(imageProxy) }
            else -> {
                try {
                    // Kinds other than 2 only drain: any image acquired here is logged and closed
                    // rather than used.
                    val image: AutoCloseable? = imageProxy.acquireLatestImage()
                    if (image != null) {
                        LogGate.check()
                        Logger.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                    // No image could be acquired, so there is nothing to discard
                }
            } }
    }

    override fun create(call: Call): EventListener {
            // asFactory wraps the single listener so that the same instance is returned for every
            // call.
            return (target as EventListener).asFactory().create(call) }

    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {

            // The callback is registered and the size set before the surface is read and handed to
            // the request.
            val callback = SurfaceProducerCallback(request); val producer = target as TextureRegistry.SurfaceProducer
            producer.setCallback(callback); val size = request.resolution; producer.setSize(size.width, size.height)
            // With the direct executor, SurfaceCallback runs on whichever thread completes the
            // request.
            val surface = producer.surface; request.provideSurface(surface, ExecutorProvider.direct(), SurfaceCallback(surface, 2))
            }

    /**
     * The result depends on kind: a MetricsReport for 3, the deleted row count for 4, and null
     * otherwise.
     */
    override fun execute(): Any? {
        return when (kind) {
            3 -> {
                val store = target as EventStore
                // The builder starts with empty payloads; it is passed with the store and map to
                // CursorCallback while the cursor is read.
                val builder = DispatchHolder(12, false)
                builder.tertiaryPayload = null; builder.secondaryPayload = ArrayList<Any?>(); builder.quaternaryPayload = null; builder.primaryPayload = ""
                val map = HashMap<Any?, Any?>()
                val database = store.database()
                database.beginTransaction()
                try {
                    val report = EventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        emptyArray<String>()), CursorCallback(store, map, builder, 3)) as MetricsReport
                    // Success is marked only after readCursor returns, so if it throws,
                    // endTransaction in the finally block ends the transaction without committing.
                    database.setTransactionSuccessful()
                    report
                } finally {
                    database.endTransaction()
                }
            }
            4 -> {
                val store = target as EventStore
                // With now at 1_000_000 ms and a maximum age of 600_000 ms, the cutoff is 400_000,
                // and rows with timestamp_ms below it are counted and deleted.
                val cutoff = store.clock.now() - store.config.maxEventAgeMs
                val database = store.database()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // Counting per transport before deleting, with the same condition and args
                    // inside one transaction, keeps the recorded drop counts equal to the rows
                    // removed.
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed even if recording a drop throws.
                        cursor.close()
                    }
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            5 -> {
                val store = (target as MetricsUploader).store as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // Clearing the drop counts and stamping the upload time share one transaction,
                    // so both commit or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val rescheduler = target as UploadRescheduler
                // Each delivery context returned by the kind-1 ContextQuery is passed to the
                // scheduler with the arguments 1 and false.
                for (context in (rescheduler.store as EventStore).runInTransaction(ContextQuery(1)) as Iterable<DeliveryContext>) {
                    rescheduler.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    /**
     * Kinds 14 to 19 call a PlayerListener method with target, and kinds 21 to 23 update
     * PlaybackStats. Any other kind, such as 20 or 24, does nothing.
     */
    override fun invoke(listener: Any?) { when (kind) {
            14 -> (listener as PlayerListener).onMediaMetadataChanged(target as MediaInfo)
            15 -> (listener as PlayerListener).onAudioAttributesChanged(target as AudioAttributeSet)
            16 -> (listener as PlayerListener).onCues(target as CueBatch)
            17 -> (listener as PlayerListener).onMediaMetadataChanged((target as MetadataChange).player.mediaInfo)
            18 -> (listener as PlayerListener).onMetadata(target as TagMetadata)
            19 -> (listener as PlayerListener).onCues(target as ImmutableList)
            21 -> { val stats = listener as PlaybackStats; stats.lastError = target as PlayerError }
            // Counts are added rather than assigned, so successive events accumulate in the stats.
            22 -> { val stats = listener as PlaybackStats; val counters = target as FrameCounters; stats.droppedFrames += counters.droppedFrames; stats.renderedFrames += counters.renderedFrames }
            23 -> { val stats = listener as PlaybackStats; stats.dataType = (target as LoadResult).dataType }
            else -> { }
        }
    }

    /**
     * The returned string is only a label for the future; each branch keeps the completer so it
     * can be completed later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? { return when (kind) {
            // The lifecycle is stopped before the registry's cameras are released.
            0 -> { val runtime = target as CameraRuntime; runtime.lifecycle.stop(); val registry = runtime.cameraRegistry
                val future = synchronized(registry.lock) {
                    // With no cameras, a still-pending deinit future is reused; otherwise an
                    // already completed future is returned.
                    if (registry.cameras.isEmpty()) {
                        registry.deinitFuture ?: CompletedFuture.EMPTY
                    } else {
                        var deinitFuture = registry.deinitFuture
                        if (deinitFuture == null) {
                            // The future is created only once per pending deinit; its kind-10
                            // adapter stores the completer on the registry under the same lock.
                            deinitFuture = CallbackToFutureAdapter.getFuture(SwitchingCallbackAdapter(registry, 10))
                            registry.deinitFuture = deinitFuture
                        }
                        // Cameras move to releasingCameras before the map is cleared; a kind-9
                        // TaskRunnable for each camera is attached to its release on the direct
                        // executor.
                        registry.releasingCameras.addAll(registry.cameras.values)
                        for (camera in registry.cameras.values) camera.release().addListener(TaskRunnable(9, registry, camera), ExecutorProvider.direct())
                        // Clearing inside the lock means a concurrent call sees an empty map and
                        // reuses deinitFuture.
                        registry.cameras.clear()
                        deinitFuture
                    }
                }
                // When the deinit future finishes, a kind-1 TaskRunnable holding this completer
                // runs on the camera executor.
                future.addListener(TaskRunnable(1, runtime, completer), runtime.cameraExecutor); "CameraX shutdownInternal" }
            10 -> { val registry = target as CameraRegistry; synchronized(registry.lock) { registry.deinitCompleter = completer }; "CameraRepository-deinit" }
            26 -> { val surface = target as SettableSurface; surface.completer = completer; "SettableFuture hashCode: ${surface.hashCode()}" }
            else -> { val output = target as SurfaceOutputHandle; output.closeCompleter = completer; "SurfaceOutputImpl close future complete" }
        }
    }

    /**
     * Only the "dial" method is handled; any other name gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

            val activity = target as MainActivity
                if (call.method == "dial") {
                    try {
                        // The as? casts turn missing or wrong-typed arguments into null, which
                        // leads to INVALID_ARGS.
                        val args = call.arguments as? Map<*, *>
                        val number = args?.get("number") as? String
                        if (number.isNullOrEmpty()) {
                            result.error("INVALID_ARGS", "number required", null); return
                        }
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call; NEW_TASK lets it start outside an activity task.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        // Success is reported once startActivity returns; any exception, such as
                        // no app handling the intent, is reported as DIAL_FAILED.
                        result.success(true)
                    } catch (e: Exception) { result.error("DIAL_FAILED", e.message, null) }
                } else result.notImplemented()
        }

    /**
     * The result is passed on unchanged, whatever the kind.
     */
    override fun onSuccess(result: Any?) { (target as SuccessCallback).invoke(result) }
}
