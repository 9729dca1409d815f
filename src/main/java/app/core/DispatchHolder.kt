/*
 * Acts as a multi-role holder whose payloadKind, fixed by the chosen constructor, decides what the
 * four untyped payload slots hold and which methods apply. Kinds 4 and 6 decode PGS and VobSub
 * subtitle samples through decodeSample, reusing per-instance byte buffers, a lazily created
 * Inflater and parser state across calls. Kind 0, reached through the companion's instance, sends
 * or queues tiny-data items: init supplies the context and channel, then processPendingList
 * replays earlier items through sendOrQueueItem, which hands sendable ones to sendItem. Kind 3
 * keeps resource references in a map filled by putReference and emptied by onReferenceReleased,
 * and kind 2 builds a capture node's readers and surfaces that bindCaptureListeners later closes.
 * Callers must only use methods that match the kind, because every slot access is a cast that
 * fails on the wrong contents.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.text.TextUtils
import android.util.Size
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import cache.CachedResource
import cache.QueuedRunnable
import cache.ResourceKey
import cache.ResourceListener
import cache.ResourceReference
import cache.WorkerThreadFactory
import callback.ResultCallback
import camera.CaptureConfig
import camera.FormatOptions
import camera.Quirks
import camera.UseCaseOptions
import capture.AvailableListener
import capture.CaptureStage
import capture.ImageListener
import capture.NodeCallback
import capture.NodeHolder
import capture.ReaderAdapter
import capture.ReaderFactory
import capture.SimpleImageReader
import capture.SurfaceSpec
import capture.ValueLogger
import channels.Channels
import checks.Checks
import collection.RegularImmutableList
import collection.ImmutableList
import com.xiaomi.push.gk
import com.xiaomi.push.hq
import com.xiaomi.push.service.aj
import com.xiaomi.push.service.az
import config.OptionUnpacker
import config.UseCaseConfigFactory
import coordinator.CameraCoordinator
import emoji.GlyphEntry
import emoji.GlyphNode
import engine.EngineRegistry
import executor.Callbacks
import executors.CameraExecutors
import flow.CompletionAction
import flow.CompletionHook
import flow.ElementAction
import app.dispatch.FutureUtils
import app.camera.CameraRegistry
import app.camera.ImageSource
import app.dispatch.TaskRunner
import io.flutter.embedding.engine.FlutterJNI
import jobs.JobKeys
import jobs.JobScope
import jobs.ParentJob
import loader.LibraryLocator
import app.flush.BatchFlushTask
import app.logging.PushLog
import media.BitReader
import media.ParsableByteArray
import media.MediaConsumer
import media.MediaLog
import media.MediaUtil
import metadata.MetadataList
import model.ItemSet
import options.IoOptions
import camerainternal.TargetOptions
import pgs.PgsState
import pipeline.CaptureInput
import pipeline.CloseListener
import pipeline.RequestCallback
import processing.Edge
import selection.DefaultSelector
import selection.FallbackSelector
import state.StateCell
import subtitle.OutputOptions
import subtitle.SubtitleDecoder
import subtitle.TimedCues
import support.CaptureSupport
import text.Caption
import threading.ThreadChecks
import app.schedule.BatchScheduler
import vobsub.VobsubState
import java.io.File
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.zip.Inflater

/**
 * Implements both SubtitleDecoder and ResultCallback, yet each override fits only some kinds;
 * setPayload and recordSqliteError write slots for any kind and replace whatever was stored there.
 */
class DispatchHolder : SubtitleDecoder, ResultCallback {
    /** 标记DispatchHolder携带的数据类型，决定各方法走哪个处理分支 */
    @JvmField
    val payloadKind: Int

    /** 主数据对象（如解析状态、引用队列或上传器） */
    @JvmField
    var primaryPayload: Any? = null

    /** 次级数据对象（如Inflater、待发送列表或错误信息） */
    @JvmField
    var secondaryPayload: Any? = null

    /** 携带的第三个可选数据对象（如Executor或Context等） */
    @JvmField
    var tertiaryPayload: Any? = null

    /** 第四个数据对象（如缓冲区、引用表或错误码） */
    @JvmField
    var quaternaryPayload: Any? = null

    /**
     * Leaves all four payload slots null and ignores the flag, so only methods that assign a slot
     * before reading it, such as setPayload or recordSqliteError, work on this instance.
     */
    constructor(kind: Int, flag: Boolean) {
        payloadKind = kind
    }

    /**
     * Allocates state for kinds 4, 10 and 3; every other kind, including kind 0 used by the
     * companion's instance, gets a batch scheduler in primaryPayload and an empty pending list in
     * secondaryPayload.
     */
    constructor(kind: Int) {
        payloadKind = kind
        // PGS decoding needs two scratch arrays: tertiaryPayload is pointed at each incoming
        // sample and quaternaryPayload receives inflated data, while the Inflater in
        // secondaryPayload is only created on the first decode.
        if (kind == 4) {
            tertiaryPayload = ParsableByteArray()
            quaternaryPayload = ParsableByteArray()
            primaryPayload = PgsState()
        } else if (kind == 10) {
            // Kind 10 keeps an engine registry, an empty set in tertiaryPayload and the library
            // locator that getNativeLibraryFile casts for, so that method fails on any other kind.
            val libraryLocator = LibraryLocator()
            val registry = EngineRegistry()
            tertiaryPayload = HashSet<Any?>()
            quaternaryPayload = libraryLocator
            primaryPayload = registry
        } else if (kind == 3) {
            // Kind 3 owns one worker thread; the map in quaternaryPayload is keyed by resource
            // key, and each reference made by putReference is built against the ReferenceQueue
            // kept in primaryPayload.
            val executor: Executor = Executors.newSingleThreadExecutor(WorkerThreadFactory(0))
            quaternaryPayload = HashMap<Any?, ResourceReference?>()
            primaryPayload = ReferenceQueue<Any?>()
            tertiaryPayload = executor
            // The worker is started from the constructor with this holder, before
            // setResourceListener has put any listener into secondaryPayload.
            executor.execute(QueuedRunnable(this, 0))
        } else {
            // The scheduler keeps a back reference to this holder, a one-thread scheduled
            // executor, its own pending list and a flush task; sendItem hands items to that
            // executor whenever direct service delivery is off.
            val scheduler = BatchScheduler()
            scheduler.owner = this
            scheduler.executor = ScheduledThreadPoolExecutor(1)
            scheduler.pending = ArrayList<Any?>()
            scheduler.flushTask = BatchFlushTask(scheduler)
            primaryPayload = scheduler
            // Holds items waiting for a context, channel or app id; sendOrQueueItem and
            // processPendingList both lock on this list object, so it must never be replaced.
            secondaryPayload = ArrayList<gk?>()
        }
    }

    /**
     * Kind 5 stores the application context rather than the one passed in; with a null context
     * nothing is stored there and the fallback selector is added next to the default one.
     */
    constructor(context: Context?) {
        payloadKind = 5
        tertiaryPayload = context?.applicationContext
        primaryPayload = DefaultSelector.INSTANCE
        if (context == null) {
            secondaryPayload = FallbackSelector.INSTANCE
        }
    }

    /**
     * Kind 6 reads only the first element as the IDX header, decoded as UTF-8 and trimmed, and
     * fills VobsubState from its palette and size lines; an empty list throws
     * IndexOutOfBoundsException on that first read.
     */
    constructor(subtitleLines: List<ByteArray>) {
        payloadKind = 6
        tertiaryPayload = ParsableByteArray()
        quaternaryPayload = ParsableByteArray()
        val state = VobsubState()
        primaryPayload = state
        val header = String(subtitleLines[0], StandardCharsets.UTF_8).trim { it <= ' ' }
        // Lines are split on LF with an optional preceding CR, and any line other than palette or
        // size is ignored.
        val lines = header.split("\\r?\\n".toRegex()).toTypedArray()
        for (line in lines) {
            if (line.startsWith("palette: ")) {
                // Palette entries are comma-separated hex values, e.g. "palette: 000000, ffffff"
                // yields 0 and 16777215; an unparsable entry is logged and stored as 0 so later
                // indices stay aligned, and a second palette line replaces the whole array.
                val paletteData = line.substring("palette: ".length).split(",").toTypedArray()
                state.palette = IntArray(paletteData.size)
                for (i in paletteData.indices) {
                    state.palette[i] = try {
                        paletteData[i].trim { it <= ' ' }.toInt(16)
                    } catch (exception: RuntimeException) {
                        MediaLog.warnWithCause("VobsubParser", "Parsing color failed", exception)
                        0
                    }
                }
            } else if (line.startsWith("size: ")) {
                // The size line must be WIDTHxHEIGHT, e.g. "size: 720x480" sets planeWidth 720 and
                // planeHeight 480; any other number of parts is logged and the line skipped.
                val sizeData = line.substring("size: ".length).trim { it <= ' ' }.split("x").toTypedArray()
                if (sizeData.size != 2) {
                    MediaLog.warn("VobsubParser", "Ignoring malformed IDX size line: '$line'")
                    continue
                }
                try {
                    state.planeWidth = sizeData[0].toInt()
                    state.planeHeight = sizeData[1].toInt()
                    // hasPlane is set only after both numbers parse, so if the height fails the
                    // width may be stored yet decodeSample still skips every SPU for lack of a
                    // plane.
                    state.hasPlane = true
                } catch (exception: RuntimeException) {
                    MediaLog.warnWithCause("VobsubParser", "Parsing IDX failed", exception)
                }
            }
        }
    }

    constructor(
        cameraRepository: CameraRegistry,
        cameraCoordinator: CameraCoordinator,
        useCaseConfigFactory: UseCaseConfigFactory,
        streamSpecsCalculator: StreamSpecsCalculator
    ) {
        // Kind 1 stores the camera repository and coordinator in the tertiary and quaternary slots
        // and the config factory and stream-spec calculator in the primary and secondary ones.
        payloadKind = 1
        tertiaryPayload = cameraRepository
        quaternaryPayload = cameraCoordinator
        primaryPayload = useCaseConfigFactory
        secondaryPayload = streamSpecsCalculator
    }

    constructor(scope: JobScope, completionAction: CompletionAction, elementAction: ElementAction) {
        // Kind 9 puts a channel created with capacity Int.MAX_VALUE in primaryPayload and a state
        // cell in secondaryPayload; if the scope's context holds a parent job, a completion hook
        // built from the completion action and this holder is registered on that job.
        payloadKind = 9
        tertiaryPayload = scope
        quaternaryPayload = elementAction
        primaryPayload = Channels.create(Int.MAX_VALUE, null, 6)
        secondaryPayload = StateCell(21)
        val parentJob = scope.getScopeContext().getElement(JobKeys.PARENT) as ParentJob?
        if (parentJob != null) {
            parentJob.onCompletion(CompletionHook(completionAction, this))
        }
    }

    constructor(itemSet: ItemSet, flags: BooleanArray) {
        // Kind 7 keeps the item set and caller flags and allocates two boolean arrays sized to the
        // item count read at construction, so items added to the set later have no slots in them.
        payloadKind = 7
        tertiaryPayload = itemSet
        quaternaryPayload = flags
        val count = itemSet.count
        primaryPayload = BooleanArray(count)
        secondaryPayload = BooleanArray(count)
    }

    constructor(
        captureConfig: CaptureConfig,
        size: Size,
        characteristics: CameraCharacteristics,
        isVirtualCamera: Boolean
    ) {
        // Kind 2 must run on the main thread and builds a capture node, its input description and
        // the image readers from the capture config; a config without an option unpacker throws
        // IllegalStateException.
        payloadKind = 2
        ThreadChecks.checkMainThread()
        tertiaryPayload = captureConfig
        val optionsUnpackerProvider =
            captureConfig.retrieveOption(UseCaseOptions.OPTION_UNPACKER, null) as OptionUnpacker?
        if (optionsUnpackerProvider == null) {
            // The error text names the target from the config, falling back to the config's
            // toString when no target name is stored.
            val description = captureConfig.toString()
            throw IllegalStateException(
                "Implementation is missing option unpacker for " +
                        captureConfig.retrieveOption(TargetOptions.OPTION_TARGET_NAME, description) as String?
            )
        }
        val holder = NodeHolder()
        // The unpacker fills a local holder that is finished right away and not kept afterwards.
        optionsUnpackerProvider.unpack(captureConfig, holder)
        holder.finish()
        val captureNode = CaptureStage(2)
        quaternaryPayload = captureNode
        val defaultExecutor = CameraExecutors.ioExecutor()
        // The callback executor comes from the IO-executor option, defaulting to the camera IO
        // executor; requireNonNull rejects a config that stores null for that option.
        val callbackExecutor =
            captureConfig.retrieveOption(IoOptions.OPTION_IO_EXECUTOR, defaultExecutor) as Executor?
        Objects.requireNonNull(callbackExecutor)
        val captureSupport = CaptureSupport(callbackExecutor, characteristics)
        primaryPayload = captureSupport
        val supportedFormats = ArrayList<Int>()
        val noFormat: Int = 0
        // A non-zero dual-output option requests RAW_SENSOR plus JPEG, which is the only path that
        // later creates two readers; otherwise exactly one format is chosen.
        if ((captureConfig.retrieveOption(FormatOptions.OPTION_DUAL_OUTPUT, noFormat) as Int) != 0) {
            supportedFormats.add(ImageFormat.RAW_SENSOR)
            supportedFormats.add(ImageFormat.JPEG)
        } else {
            // Format precedence is an explicit buffer format, then an image format of JPEG_R or
            // RAW_SENSOR, else JPEG; e.g. no buffer format and an image format of YUV_420_888 ends
            // as JPEG.
            val bufferFormat = captureConfig.retrieveOption(CaptureConfig.OPTION_BUFFER_FORMAT, null) as Int?
            val format: Int
            if (bufferFormat != null) {
                format = bufferFormat
            } else {
                val imageFormat = captureConfig.retrieveOption(FormatOptions.OPTION_IMAGE_FORMAT, null) as Int?
                format = if (imageFormat != null && imageFormat == ImageFormat.JPEG_R) {
                    ImageFormat.JPEG_R
                } else if (imageFormat != null && imageFormat == ImageFormat.RAW_SENSOR) {
                    ImageFormat.RAW_SENSOR
                } else {
                    ImageFormat.JPEG
                }
            }
            supportedFormats.add(format)
        }
        val inputFormat: Int = captureConfig.getInputFormat()
        if (captureConfig.retrieveOption(CaptureConfig.OPTION_EXTRA, null) != null) {
            throw ClassCastException()
        }
        val producer = Edge()
        val consumer = Edge()
        val captureInput = CaptureInput(size, inputFormat, supportedFormats, isVirtualCamera, producer, consumer)
        secondaryPayload = captureInput
        // The node accepts a single input and primary reader, so reusing a node that already has
        // either would fail here.
        Checks.checkState(
            captureNode.input == null && captureNode.primaryReader == null,
            "CaptureNode does not support recreation yet."
        )
        captureNode.input = captureInput
        val imageListener = ImageListener(captureNode, 1)
        // Two entries in supportedFormats can only come from the dual-output branch, so this flag
        // means dual output.
        val hasSecondaryOutput = supportedFormats.size > 1
        val reader: ImageSource
        val secondaryReader: SimpleImageReader?
        val nodeCallback: NodeCallback
        // On a real camera each reader has capacity 4 and the image listener attached to its
        // capture callback, and with dual output the readers use JPEG and RAW_SENSOR whatever
        // inputFormat is; a virtual camera instead uses a factory reader wrapped in an adapter, no
        // secondary reader and node callback mode 2.
        if (!isVirtualCamera) {
            if (hasSecondaryOutput) {
                val primaryReader = SimpleImageReader(size.width, size.height, ImageFormat.JPEG, 4)
                reader = primaryReader
                Callbacks.attach(imageListener, primaryReader.captureCallback)
                secondaryReader = SimpleImageReader(size.width, size.height, ImageFormat.RAW_SENSOR, 4)
                Callbacks.attach(imageListener, secondaryReader.captureCallback)
            } else {
                val primaryReader = SimpleImageReader(size.width, size.height, inputFormat, 4)
                reader = primaryReader
                Callbacks.attach(imageListener, primaryReader.captureCallback)
                secondaryReader = null
            }
            nodeCallback = NodeCallback(captureNode, 1)
        } else {
            val readerSupport = ReaderFactory.create(size.width, size.height, inputFormat, 4)
            reader = ReaderAdapter(readerSupport)
            nodeCallback = NodeCallback(captureNode, 2)
            secondaryReader = null
        }
        // The primary reader's surface becomes the input surface with the given size and
        // inputFormat, and the check guarantees it is assigned only once.
        val surface = reader.surface
        Objects.requireNonNull(surface)
        Checks.checkState(captureInput.surface == null, "The surface is already set.")
        captureInput.surface = SurfaceSpec(surface, size, inputFormat)
        captureNode.primaryReader = NodeHolder(reader)
        // Images from the primary reader are reported to the node on the main thread executor.
        reader.setOnImageAvailableListener(AvailableListener(captureNode, 9), CameraExecutors.mainThreadExecutor())
        // Only the dual-output real-camera path has a secondary reader; its surface, holder and
        // listener are set up the same way as the primary ones.
        if (hasSecondaryOutput && secondaryReader != null) {
            val secondarySurface = secondaryReader.surface
            Checks.checkState(captureInput.secondarySurface == null, "The secondary surface is already set.")
            captureInput.secondarySurface = SurfaceSpec(secondarySurface, size, inputFormat)
            captureNode.secondaryReader = NodeHolder(secondaryReader)
            secondaryReader.setOnImageAvailableListener(
                AvailableListener(captureNode, 9),
                CameraExecutors.mainThreadExecutor()
            )
        }
        // The producer edge reports through the node callback picked above, and the consumer edge
        // forwards requests to the node through a RequestCallback.
        producer.listener = nodeCallback
        consumer.listener = RequestCallback(captureNode, 0)
        val quirk = (captureSupport.quirks as Quirks)
            .get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    constructor(typeface: Typeface, metadataList: MetadataList) {
        // Kind 11 builds a glyph lookup from offset-table metadata: each field is found through
        // fieldOffset, and a zero offset means the field is absent and reads as 0.
        payloadKind = 11
        secondaryPayload = typeface
        tertiaryPayload = metadataList
        primaryPayload = GlyphNode(1024)
        // Field 6 is a vector whose slot holds a relative offset, so the vector starts at that
        // offset plus the slot position and its first int is the element count; e.g. a slot at 40
        // holding 12 puts the vector at 52, whose int is the count.
        val listOffset = metadataList.fieldOffset(6)
        val symbolCount = if (listOffset != 0) {
            val vectorField = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorField) + vectorField
            (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        // Two chars per entry leave room for any code point, since a supplementary one needs a
        // surrogate pair.
        quaternaryPayload = CharArray(symbolCount * 2)
        // The count is read again in the same way to bound the loop, so the loop covers exactly
        // the entries the char array was sized for.
        val limitOffset = metadataList.fieldOffset(6)
        val limit = if (limitOffset != 0) {
            val vectorField = limitOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorField) + vectorField
            (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        var i = 0
        while (i < limit) {
            val glyph = GlyphEntry(this, i)
            val idEntry = glyph.getItem()
            val idOffset = idEntry.fieldOffset(4)
            // Field 4 of each entry is read in place as a scalar int and becomes the code point,
            // or 0 when absent.
            val codepoint = if (idOffset != 0) (idEntry.buffer as ByteBuffer).getInt(idOffset + idEntry.position) else 0
            // toChars writes into slot i*2; a BMP code point fills only the first char and leaves
            // the second at its default.
            Character.toChars(
                codepoint,
                quaternaryPayload as CharArray,
                i * 2
            )
            val metadataListSize = glyph.getItem()
            val sizeOffset = metadataListSize.fieldOffset(16)
            // Field 16 is a vector whose count must be positive, otherwise checkArgument rejects
            // the metadata for this entry.
            val metadataLen = if (sizeOffset != 0) {
                val vectorField = sizeOffset + metadataListSize.position
                val vectorStart = (metadataListSize.buffer as ByteBuffer).getInt(vectorField) + vectorField
                (metadataListSize.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                0
            }
            Checks.checkArgument(
                metadataLen > 0,
                "invalid metadata codepoint length"
            )
            // The same count minus one is passed as the end index when the glyph is put into the
            // root node from index 0; e.g. a count of 2 gives the range 0 to 1.
            val entry = glyph.getItem()
            val entryOffset = entry.fieldOffset(16)
            val entryValue = if (entryOffset != 0) {
                val vectorField = entryOffset + entry.position
                val vectorStart = (entry.buffer as ByteBuffer).getInt(vectorField) + vectorField
                (entry.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                0
            }
            (primaryPayload as GlyphNode).put(
                glyph,
                0,
                entryValue - 1
            )
            i++
        }
    }

    override fun setPayload(payload: Serializable) {
        // Overwrites tertiaryPayload for any kind, replacing whatever context, buffer or executor
        // it held.
        tertiaryPayload = payload
    }

    override fun getCueReplacementBehavior(): Int {
        // The same value is returned for every kind, not only for the subtitle kinds.
        return 2
    }

    override fun recordSqliteError(errorProvider: HashMap<Any?, Any?>, operation: String) {
        // Repurposes three slots, the marker string into quaternaryPayload, the operation into
        // primaryPayload and the error map into secondaryPayload, replacing any live state a kind
        // kept there.
        this.quaternaryPayload = "sqlite_error"
        this.primaryPayload = operation
        this.secondaryPayload = errorProvider
    }

    /** Channel given to items that carry none (tiny-data client, kind 0). */
    @JvmField
    var channel: String? = null

    /**
     * Sets up the tiny-data client (kind 0): the context, the channel and whether items go to the
     * push service directly (else in batches); then sends the items queued before.
     */
    fun init(context: Context, channel: String?, viaService: Boolean) {
        tertiaryPayload = context.applicationContext
        this.channel = channel
        // viaService is stored boxed in quaternaryPayload, and sendItem casts that slot to
        // Boolean, so sendItem needs init to have run first.
        quaternaryPayload = viaService
        // Items queued before init are replayed with the init reason; sendOrQueueItem either sends
        // them now or queues them again.
        processPendingList("com.xiaomi.xmpushsdk.tinydataPending.init")
    }

    /**
     * Returns false for a null item or one the first check rejects; otherwise returns sendItem's
     * result when a context, a channel and an app id or compatible service are present, and true
     * after queuing in every other case.
     */
    @Synchronized
    fun sendOrQueueItem(item: gk?): Boolean {
        if (item == null) {
            return false
        }
        if (!az.a(item, true)) {
            // A channel counts as missing only when both the item and the client lack one, since
            // the client channel is copied into the item before sending.
            val missingChannel: Boolean =
                TextUtils.isEmpty(item.a_5()) && TextUtils.isEmpty(channel)
            val context: Context? = tertiaryPayload as Context?
            val hasContext: Boolean = context != null
            // The app id comes from the registration info; when it is absent, isXmsfCompatible can
            // still let the item through.
            val appIdReady: Boolean = context != null &&
                    ((PushHelper.getInstance(context).holder as RegisterInfo).appId != null ||
                            isXmsfCompatible(tertiaryPayload as Context))
            return if (hasContext && !missingChannel && appIdReady) {
                PushLog.info("MiTinyDataClient Send item immediately." + item.d_3())
                // Fields that read back empty are filled before sending, one with the client
                // channel, one with the context's package name, and a non-positive value with
                // System.currentTimeMillis().
                if (TextUtils.isEmpty(item.d_3())) {
                    item.f(aj.a())
                }
                if (TextUtils.isEmpty(item.a_5())) {
                    item.a(channel)
                }
                if (TextUtils.isEmpty(item.c_3())) {
                    item.e((tertiaryPayload as Context).packageName)
                }
                if (item.a_7() <= 0L) {
                    item.b(System.currentTimeMillis())
                }
                sendItem(item)
            } else {
                // Only the first failing condition is logged, checked in the order channel, init,
                // app id, but the item is queued in every case.
                if (missingChannel) {
                    PushLog.info(
                        "MiTinyDataClient Pending " + item.b_5() + " reason is " +
                                "com.xiaomi.xmpushsdk.tinydataPending.channel"
                    )
                } else if (!hasContext) {
                    PushLog.info(
                        "MiTinyDataClient Pending " + item.b_5() + " reason is " +
                                "com.xiaomi.xmpushsdk.tinydataPending.init"
                    )
                } else if (!appIdReady) {
                    PushLog.info(
                        "MiTinyDataClient Pending " + item.b_5() + " reason " +
                                "is com.xiaomi.xmpushsdk.tinydataPending.appId"
                    )
                }
                // The list is locked on its own monitor as well as this instance's, because
                // processPendingList drains it without holding the instance lock.
                synchronized(secondaryPayload as ArrayList<gk?>) {
                    val pendingQueue: ArrayList<gk?> = secondaryPayload as ArrayList<gk?>
                    // Items already present by equals are not added twice, and the queue is capped
                    // at 100 by dropping the oldest, so the 101st item evicts index 0.
                    if (!pendingQueue.contains(item)) {
                        pendingQueue.add(item)
                        if (pendingQueue.size > 100) {
                            pendingQueue.removeAt(0)
                        }
                    }
                }
                // true here means accepted for later delivery, not sent.
                true
            }
        }
        return false
    }

    override fun decodeSample(
        data: ByteArray,
        start: Int,
        length: Int,
        options: OutputOptions,
        frameOutputBuffer: MediaConsumer
    ) {
        // Kind 4 parses PGS segments into any number of bitmap cues; every other kind is decoded
        // as VobSub and yields at most one cue, and both pass the consumer one TimedCues per call.
        when (payloadKind) {
            4 -> {
                val subtitleData =
                    (tertiaryPayload as ParsableByteArray)
                // The shared buffer is pointed at the caller's array with the limit at start plus
                // length, so bytes after the sample are not read.
                subtitleData.reset(data, start + length)
                subtitleData.setPosition(start)
                // The Inflater is created on the first sample and reused for every later one.
                if ((secondaryPayload as Inflater?) == null) {
                    secondaryPayload = Inflater()
                }
                val inflater =
                    (secondaryPayload as Inflater)
                val buffer = (quaternaryPayload as ParsableByteArray)
                // When the sample is compressed, it is inflated into quaternaryPayload and
                // decoding continues from that buffer instead.
                if (MediaUtil.maybeInflate(subtitleData, buffer, inflater)) {
                    subtitleData.reset(buffer.data, buffer.limit)
                }
                val pesParser = primaryPayload as PgsState
                // All PGS state is cleared per sample, so a display set split across two samples
                // is not carried over.
                pesParser.planeWidth = 0
                pesParser.planeHeight = 0
                pesParser.bitmapX = 0
                pesParser.bitmapY = 0
                pesParser.bitmapWidth = 0
                pesParser.bitmapHeight = 0
                val bitmapData: ParsableByteArray = pesParser.bitmapData
                bitmapData.resetTo(0)
                pesParser.colorsSet = false

                // Parse PGS segments
                val bitmaps = ArrayList<Caption>()
                // Each segment starts with a one-byte type and a two-byte size, so fewer than 3
                // bytes left ends the loop.
                while (subtitleData.bytesLeft() >= 3) {
                    val limit = subtitleData.limit
                    val packetType = subtitleData.readUnsignedByte()
                    val packetSize = subtitleData.readUnsignedShort()
                    val nextPacketPosition =
                        subtitleData.position + packetSize
                    var cue: Caption?
                    if (nextPacketPosition > limit) {
                        subtitleData.setPosition(limit)
                        cue = null
                    } else {
                        val palette = pesParser.colors
                        // Type 128 builds the cue from the state gathered so far; types 20, 21 and
                        // 22 fill palette, bitmap and plane state, and any other type is skipped
                        // through nextPacketPosition.
                        if (packetType != 128) {
                            when (packetType) {
                                // A palette segment is 2 header bytes plus 5 bytes per entry, so
                                // size % 5 must be 2; e.g. size 12 gives 12 / 5 = 2 entries, and
                                // the palette is zeroed first so unlisted entries become 0.
                                20 -> if (packetSize % 5 == 2) {
                                    subtitleData.skipBytes(2)
                                    Arrays.fill(palette, 0)
                                    val entriesCount = packetSize / 5
                                    for (i in 0 until entriesCount) {
                                        val entryId = subtitleData.readUnsignedByte()
                                        val y = subtitleData.readUnsignedByte()
                                        val cr = subtitleData.readUnsignedByte()
                                        val cb = subtitleData.readUnsignedByte()
                                        val alpha = subtitleData.readUnsignedByte()
                                        // Chroma is centred on 128 before conversion; e.g. y, cr
                                        // and cb all 128 give r = g = b = 128, and alpha 255 packs
                                        // the entry as 0xFF808080.
                                        val yInt = y.toDouble()
                                        val crInt = (cr - 128).toDouble()
                                        val cbInt = (cb - 128).toDouble()
                                        // YCrCb to ARGB
                                        val r = MediaUtil.constrain(
                                            (1.402 * crInt + yInt).toInt(),
                                            0,
                                            255
                                        )
                                        val g = MediaUtil.constrain(
                                            (yInt - 0.34414 * cbInt - crInt * 0.71414).toInt(),
                                            0,
                                            255
                                        )
                                        val b = MediaUtil.constrain(
                                            (cbInt * 1.772 + yInt).toInt(),
                                            0,
                                            255
                                        )
                                        palette[entryId] = alpha shl 24 or (r shl 16) or (g shl 8) or b
                                    }
                                    pesParser.colorsSet = true
                                }
                                // An object segment needs at least 4 bytes: 3 are skipped, then a
                                // flag byte whose high bit marks a fragment that carries a 3-byte
                                // data length plus width and height.
                                21 -> if (packetSize >= 4) {
                                    subtitleData.skipBytes(3)
                                    val hasSubPictureState = (subtitleData.readUnsignedByte() and 128) != 0
                                    var bytesAvailable =
                                        packetSize - 4
                                    var hasSubPictureDefined = true
                                    if (hasSubPictureState) {
                                        if (bytesAvailable < 7) {
                                            hasSubPictureDefined = false
                                        } else {
                                            val subPictureDefinedSize: Int = subtitleData.readUnsignedInt24()
                                            // The declared length includes the 4 bytes of width
                                            // and height, so the bitmap buffer gets length minus
                                            // 4; e.g. length 1004 gives 1000 bytes, and a length
                                            // below 4 leaves the fragment unused.
                                            if (subPictureDefinedSize < 4) {
                                                hasSubPictureDefined = false
                                            } else {
                                                pesParser.bitmapWidth = subtitleData.readUnsignedShort()
                                                pesParser.bitmapHeight = subtitleData.readUnsignedShort()
                                                bitmapData.resetTo(subPictureDefinedSize - 4)
                                                // packetSize - 11 removes the 4 header bytes and the
                                                // 7 bytes of length, width and height already read.
                                                bytesAvailable = packetSize - 11
                                            }
                                        }
                                    }
                                    // Fragments append at the current buffer position, copying at
                                    // most what fits before the buffer limit, and bytes beyond
                                    // that are dropped.
                                    if (hasSubPictureDefined) {
                                        val dst = bitmapData.position
                                        val limit2 = bitmapData.limit
                                        if (dst < limit2 && bytesAvailable > 0) {
                                            val toCopy =
                                                Math.min(bytesAvailable, limit2 - dst)
                                            subtitleData.readBytes(dst, toCopy, bitmapData.data)
                                            bitmapData.setPosition(dst + toCopy)
                                        }
                                    }
                                }
                                // A plane segment needs 19 bytes; only the plane size and one
                                // bitmap x and y are read, with 11 bytes between them skipped.
                                22 -> if (packetSize >= 19) {
                                    pesParser.planeWidth = subtitleData.readUnsignedShort()
                                    pesParser.planeHeight = subtitleData.readUnsignedShort()
                                    subtitleData.skipBytes(11)
                                    pesParser.bitmapX = subtitleData.readUnsignedShort()
                                    pesParser.bitmapY = subtitleData.readUnsignedShort()
                                }
                                else -> {}
                            }
                            cue = null
                        } else {
                            val dataLimit = bitmapData.limit
                            // A cue is made only when plane and bitmap sizes are non-zero, the
                            // bitmap buffer was filled exactly to its limit and a palette segment
                            // arrived.
                            if (pesParser.planeWidth != 0 && pesParser.planeHeight != 0 &&
                                pesParser.bitmapWidth != 0 && pesParser.bitmapHeight != 0 &&
                                dataLimit != 0 && bitmapData.position == dataLimit && pesParser.colorsSet
                            ) {
                                bitmapData.setPosition(0)
                                val pixelCount = pesParser.bitmapWidth * pesParser.bitmapHeight
                                val pixels = IntArray(pixelCount)
                                var index = 0
                                // Run-length decode of palette indices
                                while (index < pixelCount) {
                                    val colorIndex = bitmapData.readUnsignedByte()
                                    if (colorIndex != 0) {
                                        pixels[index] = palette[colorIndex]
                                        index++
                                        continue
                                    }
                                    val switchBits = bitmapData.readUnsignedByte()
                                    // A zero flag byte consumes the pair without writing any
                                    // pixels.
                                    if (switchBits != 0) {
                                        val runLength = if ((switchBits and 0x40) == 0) {
                                            switchBits and 0x3f
                                        } else {
                                            ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                        }
                                        val color = if ((switchBits and 0x80) == 0) {
                                            palette[0]
                                        } else {
                                            palette[bitmapData.readUnsignedByte()]
                                        }
                                        // Runs are clipped at pixelCount, so an oversize run
                                        // cannot write past the array.
                                        val runEnd = Math.min(runLength + index, pixelCount)
                                        Arrays.fill(pixels, index, runEnd, color)
                                        index = runEnd
                                    }
                                }
                                val image = Bitmap.createBitmap(
                                    pixels,
                                    pesParser.bitmapWidth,
                                    pesParser.bitmapHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                // Position and size are fractions of the plane; e.g. bitmapX 480
                                // in a 1920-wide plane gives position 0.25, and a 960-wide bitmap
                                // there gives width 0.5.
                                val bitmapX = pesParser.bitmapX.toFloat()
                                val planeWidth = pesParser.planeWidth.toFloat()
                                val bitmapY = pesParser.bitmapY.toFloat()
                                val planeHeight = pesParser.planeHeight.toFloat()
                                val widthFraction = pesParser.bitmapWidth / planeWidth
                                val heightFraction = pesParser.bitmapHeight / planeHeight
                                cue = Caption(
                                    null, null, null, image, bitmapY / planeHeight, 0, 0,
                                    bitmapX / planeWidth, 0, Caption.TYPE_UNSET, Caption.DIMEN_UNSET,
                                    widthFraction, heightFraction, false, Color.BLACK,
                                    Caption.TYPE_UNSET, 0.0f, 0
                                )
                            } else {
                                cue = null
                            }
                            // State is reset after every type-128 segment, whether or not a cue
                            // was made, so the next display set in this sample starts clean.
                            pesParser.planeWidth = 0
                            pesParser.planeHeight = 0
                            pesParser.bitmapX = 0
                            pesParser.bitmapY = 0
                            pesParser.bitmapWidth = 0
                            pesParser.bitmapHeight = 0
                            bitmapData.resetTo(0)
                            pesParser.colorsSet = false
                        }
                        // Parsing always resumes at the declared segment end, however many bytes
                        // the handler actually read.
                        subtitleData.setPosition(nextPacketPosition)
                    }
                    if (cue != null) {
                        bitmaps.add(cue)
                    }
                }
                // All cues from this sample are delivered together, with both time values left
                // unset.
                frameOutputBuffer.accept(TimedCues(bitmaps, TimedCues.TIME_UNSET, TimedCues.TIME_UNSET))
            }

            else -> {
                val subtitleData =
                    (tertiaryPayload as ParsableByteArray)
                subtitleData.reset(data, start + length)
                subtitleData.setPosition(start)
                if ((secondaryPayload as Inflater?) == null) {
                    secondaryPayload = Inflater()
                }
                val inflater =
                    (secondaryPayload as Inflater)
                val buffer = (quaternaryPayload as ParsableByteArray)
                if (MediaUtil.maybeInflate(subtitleData, buffer, inflater)) {
                    subtitleData.reset(buffer.data, buffer.limit)
                }
                // Per-sample VobSub state is cleared, while the palette and plane from the IDX
                // header stay.
                val decoder = primaryPayload as VobsubState
                decoder.hasColors = false
                decoder.boundingBox = null
                decoder.dataOffset0 = -1
                decoder.dataOffset1 = -1
                val remaining = subtitleData.bytesLeft()
                var bitmap: Caption? = null
                // The first two bytes must equal the total bytes left, counting themselves; e.g. a
                // 300-byte sample starting 0x01 0x2C is accepted, and any mismatch produces an
                // empty cue list.
                if (remaining >= 2) {
                    val expectedSize = subtitleData.readUnsignedShort()
                    if (expectedSize == remaining) {

                        // Decode SPU into palette (if not empty)/alpha/area if possible
                        if (decoder.palette != null) {
                            if (decoder.hasPlane) {
                                // Offsets inside the SPU are relative to its start, two bytes
                                // before the current position, and the next short gives the first
                                // control sequence.
                                val startOffset = subtitleData.position - 2
                                subtitleData.setPosition(subtitleData.readUnsignedShort() + startOffset)
                                var valid = true
                                // Each control sequence skips 2 bytes and then reads the offset of
                                // the next one; the walk stops after the current sequence when
                                // that offset points back to it or past the limit.
                                while (subtitleData.bytesLeft() >= 4 && valid) {
                                    val sequenceStart = subtitleData.position
                                    subtitleData.skipBytes(2)
                                    val nextOffset =
                                        startOffset + subtitleData.readUnsignedShort()
                                    valid = nextOffset != sequenceStart && nextOffset < subtitleData.limit
                                    val innerLimit = if (valid) nextOffset else subtitleData.limit
                                    var commandsValid = true
                                    // Commands run until 255, the next sequence start, or a
                                    // command with short or unknown arguments, which ends this
                                    // sequence while the outer walk still moves on.
                                    while (subtitleData.position < innerLimit && commandsValid) {
                                        val command: Int = subtitleData.readUnsignedByte()
                                        if (command == 255) {
                                            break
                                        }
                                        val argsValid = when (command) {
                                            // Commands 0, 1 and 2 take no arguments and change no
                                            // decoder state.
                                            0 -> true
                                            1 -> true
                                            2 -> true
                                            3 -> {
                                                if (subtitleData.bytesLeft() < 2) {
                                                    MediaLog.warn(
                                                        "VobsubParser",
                                                        "Incomplete color command"
                                                    )
                                                    false
                                                } else {
                                                    // Each nibble picks an IDX palette entry, the
                                                    // highest nibble for local index 3; e.g. bytes 0x12
                                                    // 0x34 map local 3, 2, 1, 0 to palette entries 1, 2,
                                                    // 3 and 4.
                                                    val byte1 = subtitleData.readUnsignedByte()
                                                    val byte2 = subtitleData.readUnsignedByte()
                                                    decoder.localPalette[3] =
                                                        VobsubState.getColor(decoder.palette, byte1 shr 4)
                                                    decoder.localPalette[2] =
                                                        VobsubState.getColor(decoder.palette, byte1 and 15)
                                                    decoder.localPalette[1] =
                                                        VobsubState.getColor(decoder.palette, byte2 shr 4)
                                                    decoder.localPalette[0] =
                                                        VobsubState.getColor(decoder.palette, byte2 and 15)
                                                    decoder.hasColors = true
                                                    true
                                                }
                                            }

                                            4 -> {
                                                if (subtitleData.bytesLeft() < 2) {
                                                    MediaLog.warn(
                                                        "VobsubParser",
                                                        "Incomplete alpha command"
                                                    )
                                                    false
                                                } else {
                                                    // Alpha nibbles adjust the colours set by command 3;
                                                    // alpha before any colour stops the sequence without
                                                    // reading its two bytes.
                                                    if (decoder.hasColors) {
                                                        val byte1 = subtitleData.readUnsignedByte()
                                                        val byte2 = subtitleData.readUnsignedByte()
                                                        decoder.localPalette[3] =
                                                            VobsubState.setAlpha(decoder.localPalette[3], byte1 shr 4)
                                                        decoder.localPalette[2] =
                                                            VobsubState.setAlpha(decoder.localPalette[2], byte1 and 15)
                                                        decoder.localPalette[1] =
                                                            VobsubState.setAlpha(decoder.localPalette[1], byte2 shr 4)
                                                        decoder.localPalette[0] =
                                                            VobsubState.setAlpha(decoder.localPalette[0], byte2 and 15)
                                                        true
                                                    } else {
                                                        MediaLog.warn(
                                                            "VobsubParser",
                                                            "Ignoring alpha command before color command"
                                                        )
                                                        false
                                                    }
                                                }
                                            }

                                            5 -> {
                                                if (subtitleData.bytesLeft() < 6) {
                                                    MediaLog.warn(
                                                        "VobsubParser",
                                                        "Incomplete area command"
                                                    )
                                                    false
                                                } else {
                                                    val byte1 = subtitleData.readUnsignedByte()
                                                    val byte2 = subtitleData.readUnsignedByte()
                                                    val byte3 = subtitleData.readUnsignedByte()
                                                    val byte4 = subtitleData.readUnsignedByte()
                                                    val byte5 = subtitleData.readUnsignedByte()
                                                    val byte6 = subtitleData.readUnsignedByte()
                                                    // Six bytes hold four 12-bit values, left, right,
                                                    // top and bottom, with right and bottom inclusive,
                                                    // hence +1; e.g. 00 00 0F 00 00 0F gives Rect(0, 0,
                                                    // 16, 16).
                                                    decoder.boundingBox = Rect(
                                                        byte1 shl 4 or (byte2 shr 4),
                                                        byte4 shl 4 or (byte5 shr 4),
                                                        (byte2 and 15 shl 8 or byte3) + 1,
                                                        (byte5 and 15 shl 8 or byte6) + 1
                                                    )
                                                    true
                                                }
                                            }

                                            6 -> {
                                                if (subtitleData.bytesLeft() < 4) {
                                                    MediaLog.warn(
                                                        "VobsubParser",
                                                        "Incomplete offsets command"
                                                    )
                                                    false
                                                } else {
                                                    // Two offsets into the sample buffer are used as
                                                    // absolute positions for the two RLE passes below.
                                                    decoder.dataOffset0 =
                                                        subtitleData.readUnsignedShort()
                                                    decoder.dataOffset1 =
                                                        subtitleData.readUnsignedShort()
                                                    true
                                                }
                                            }

                                            else -> {
                                                ValueLogger.log(
                                                    command, "Unrecognized command: ",
                                                    "VobsubParser"
                                                )
                                                false
                                            }
                                        }
                                        commandsValid = argsValid
                                    }
                                    if (valid) {
                                        subtitleData.setPosition(nextOffset)
                                    }
                                }
                            } else {
                                MediaLog.warn("VobsubParser", "Skipping SPU (no plane)")
                            }
                        } else {
                            MediaLog.warn("VobsubParser", "Skipping SPU (no palette)")
                        }

                        val bounds = decoder.boundingBox
                        // A bitmap needs palette, plane, colours, area and both offsets, plus an
                        // area at least 2 by 2; otherwise the sample yields an empty list.
                        if (decoder.palette != null && decoder.hasPlane && decoder.hasColors && bounds != null &&
                            decoder.dataOffset0 != -1 && decoder.dataOffset1 != -1 &&
                            bounds.width() >= 2 && bounds.height() >= 2
                        ) {
                            val pixels =
                                IntArray(bounds.height() * bounds.width())
                            // Both RLE passes write into the same pixel array, the first from
                            // dataOffset0 with true and the second from dataOffset1 with false.
                            val bitReader = BitReader()
                            subtitleData.setPosition(decoder.dataOffset0)
                            bitReader.reset(subtitleData)
                            decoder.parseRleData(bitReader, true, bounds, pixels)
                            subtitleData.setPosition(decoder.dataOffset1)
                            bitReader.reset(subtitleData)
                            decoder.parseRleData(bitReader, false, bounds, pixels)
                            val image = Bitmap.createBitmap(
                                pixels,
                                bounds.width(),
                                bounds.height(),
                                Bitmap.Config.ARGB_8888
                            )
                            // Fractions are taken against the IDX plane; e.g. left 90 in a
                            // 720-wide plane gives position 0.125.
                            val position = bounds.left.toFloat() / decoder.planeWidth
                            val line = bounds.top.toFloat() / decoder.planeHeight
                            val widthFraction = bounds.width().toFloat() / decoder.planeWidth
                            val heightFraction = bounds.height().toFloat() / decoder.planeHeight
                            bitmap = Caption(
                                null, null, null, image, line, 0, 0, position, 0,
                                Caption.TYPE_UNSET, Caption.DIMEN_UNSET, widthFraction, heightFraction,
                                false, Color.BLACK, Caption.TYPE_UNSET, 0.0f, 0
                            )
                        }
                    }
                }

                val subtitle = if (bitmap != null) ImmutableList.of(bitmap) else RegularImmutableList.EMPTY
                // Unlike the PGS path, a fixed 5000000 is passed as the last TimedCues value,
                // whether or not a cue was made.
                frameOutputBuffer.accept(TimedCues(subtitle, TimedCues.TIME_UNSET, 5000000L))
            }
        }
    }

    /** Kind 3: sets the listener that receives released resources. */
    @Synchronized
    fun setResourceListener(listener: ResourceListener) {
        // Must run before any reference is released, because onReferenceReleased hands results to
        // whatever this slot holds.
        secondaryPayload = listener
    }

    /**
     * Registers a reference for the key against the kind-3 queue; a previous reference for the
     * same key has its resource dropped and is cleared, so a later onReferenceReleased call with
     * it finds no resource and returns early.
     */
    @Synchronized
    fun putReference(referrer: ResourceKey?, value: CachedResource?) {
        val valueReference = ResourceReference(
            referrer, value, primaryPayload as ReferenceQueue<Any?>
        )
        val prevReference =
            (quaternaryPayload as HashMap<Any?, ResourceReference?>).put(referrer, valueReference)
        if (prevReference != null) {
            prevReference.resource = null
            prevReference.clear()
        }
    }

    /**
     * Swaps the pending list out under its lock, then resends each item outside it; items still
     * not sendable are queued again by sendOrQueueItem, so none are lost, though new arrivals may
     * interleave with them.
     */
    fun processPendingList(reason: String?) {
        PushLog.info("MiTinyDataClient.processPendingList($reason)")
        val itemsCopy = ArrayList<gk?>()
        synchronized(secondaryPayload as ArrayList<gk?>) {
            itemsCopy.addAll(secondaryPayload as ArrayList<gk?>)
            (secondaryPayload as ArrayList<gk?>).clear()
        }
        val itemsIterator: MutableIterator<gk?> =
            itemsCopy.iterator()
        while (itemsIterator.hasNext()) {
            sendOrQueueItem(itemsIterator.next())
        }
    }

    /**
     * Returns false when the first check rejects the item; otherwise delivers it and returns true,
     * even when serialisation yields null and nothing is sent.
     */
    fun sendItem(item: gk): Boolean {
        if (az.a(item, false)) {
            return false
        }
        // With direct delivery the serialised item goes out as an intent extra by starting the
        // service; otherwise a task runner with mode 6 is run on the scheduler's single thread.
        if (quaternaryPayload as Boolean) {
            PushLog.info("MiTinyDataClient Send item by PushServiceClient.sendTinyData(ClientUploadDataItem)." + item.d_3())
            val connector = ServiceConnector.getInstance(tertiaryPayload as Context?)
            val intent: Intent = connector.createServiceIntent()
            val tinyDataBytes = hq.a(item)
            if (tinyDataBytes == null) {
                PushLog.error("send TinyData failed, because tinyDataBytes is null.")
            } else {
                intent.action = "com.xiaomi.mipush.SEND_TINYDATA"
                intent.putExtra(
                    "mipush_payload",
                    tinyDataBytes
                )
                connector.startService(intent)
            }
        } else {
            val scheduler = primaryPayload as BatchScheduler
            (scheduler.executor as ScheduledThreadPoolExecutor).execute(TaskRunner(scheduler, item, 6, false))
        }
        return true
    }

    /**
     * Under the holder lock, removes the map entry for the reference's key and returns when the
     * reference is not cacheable or its resource was dropped; the listener is called after the
     * lock is released.
     */
    fun onReferenceReleased(ref: ResourceReference) {
        val queuedValue = synchronized(this) {
            (quaternaryPayload as HashMap<Any?, ResourceReference?>).remove(ref.key)
            if (!ref.cacheable) {
                return
            }
            ref.resource ?: return
        }
        // The resource is wrapped into a new CachedResource with flags true and false and the
        // current listener, then passed to that listener with the key.
        val value = CachedResource(
            queuedValue, true, false,
            ref.key, secondaryPayload as ResourceListener?
        )
        (secondaryPayload as ResourceListener).onResourceReleased(ref.key, value)
    }

    /**
     * Runs on the main thread only: closes the input surface, the postview surface and, with dual
     * output, the secondary surface, and once each termination future completes, a CloseListener
     * for the matching holder runs on the main thread.
     */
    fun bindCaptureListeners() {
        ThreadChecks.checkMainThread()
        val captureNode = quaternaryPayload as CaptureStage
        ThreadChecks.checkMainThread()
        val captureInput = captureNode.input as CaptureInput
        val primaryHolder = captureNode.primaryReader as NodeHolder
        val secondaryHolder = captureNode.secondaryReader as NodeHolder?
        val surface = captureInput.surface
        Objects.requireNonNull(surface)
        surface.close()
        val terminatingSurface = captureInput.surface
        Objects.requireNonNull(terminatingSurface)
        FutureUtils.nonCancelling(terminatingSurface.terminationFuture).addListener(
            CloseListener(primaryHolder, 0), CameraExecutors.mainThreadExecutor()
        )
        val postviewSurface = captureInput.postviewSurface
        if (postviewSurface != null) {
            postviewSurface.close()
            FutureUtils.nonCancelling(
                captureInput.postviewSurface.terminationFuture
            ).addListener(CloseListener(null, 1), CameraExecutors.mainThreadExecutor())
        }
        // Only dual output gives more than one output format, so only then can a secondary surface
        // exist.
        if (captureInput.outputFormats.size > 1) {
            val secondarySurface = captureInput.secondarySurface
            if (secondarySurface != null) {
                secondarySurface.close()
                FutureUtils.nonCancelling(
                    captureInput.secondarySurface.terminationFuture
                ).addListener(
                    CloseListener(secondaryHolder, 2), CameraExecutors.mainThreadExecutor()
                )
            }
        }
        // fails fast when no capture support is set
        primaryPayload as CaptureSupport
    }

    /**
     * Gets platform native library file.
     */
    fun getNativeLibraryFile(pathProvider: Context): File {
        // fails fast when no library locator is set
        quaternaryPayload as LibraryLocator
        // mapLibraryName turns the base name into the platform file name, libflutter.so on
        // Android.
        val nativeLibraryPath =
            System.mapLibraryName("flutter")
        // getDir creates the app-private lib directory when it is missing, so the returned path
        // always has an existing parent.
        return File(
            pathProvider.getDir("lib", Context.MODE_PRIVATE),
            nativeLibraryPath
        )
    }

    fun logFormatted(str: String, vararg objectArgs: Any?) {
        // Locale.US keeps digits and decimal separators fixed whatever the device locale; the
        // message is logged only when secondaryPayload is non-null.
        val message = String.format(Locale.US, str, *objectArgs)
        if ((secondaryPayload as com.getkeepsafe.relinker.ReLinker.Logger?) != null) {
            FlutterJNI.log(message)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var mInstance: DispatchHolder? = null

        @JvmStatic
        val instance: DispatchHolder
            get() {
                // Double-checked locking on the class: the volatile field makes the new kind-0
                // holder visible to other threads, and the second null check stops two threads
                // from both creating one.
                if (mInstance == null) {
                    synchronized(DispatchHolder::class.java) {
                        if (mInstance == null) {
                            mInstance = DispatchHolder(0)
                        }
                    }
                }
                return mInstance!!
            }

        @JvmStatic
        fun isXmsfCompatible(context: Context): Boolean {
            // Returns true unless the connector reports hybrid mode; in hybrid mode only an
            // installed service package with versionCode 108 or higher passes, and any lookup
            // failure, such as a missing package, gives false.
            if (ServiceConnector.getInstance(context).isHybrid()) {
                val packageManager = context.packageManager
                try {
                    val packageInfo = packageManager.getPackageInfo("com.xiaomi.xmsf", PackageManager.GET_SERVICES)
                    if (packageInfo != null && packageInfo.versionCode >= 108) {
                        return true
                    }
                } catch (exception: Exception) {
                }
                return false
            }
            return true
        }
    }
}
