/*
 * Adapts one wrapped `target` object to many callback, loader, reader, flow and configuration
 * interfaces, casting `target` to whatever type each method needs. The `type` tag fixed at
 * construction picks the branch only in `build`, `equals`, `hashCode`, `toString`, `onSuccess` and
 * `onFailure`; every other method assumes the wrapper was built around a matching target, and the
 * `as` casts throw ClassCastException otherwise. The secondary constructors choose target and tag
 * together, so each wrapper should only be driven through the methods of the role it was built
 * for. Larger helpers cover recursive feature-group resolution, ID3 tag scanning over peeked
 * input, and byte reading and skipping over an InputStream.
 */
package app.adapter

import cameraconfig.CameraDetails
import cameraconfig.CaptureType
import cameraconfig.ConfigBuilder
import cameraconfig.MutableOptions
import cameraconfig.Options
import cameraconfig.OptionsSnapshot
import cameraconfig.UseCaseSettings
import android.content.ContentResolver
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Size
import android.util.SparseIntArray
import app.dispatch.AsyncFunction
import app.dispatch.FutureCallback
import app.dispatch.FutureUtils
import app.runtime.TaggedHolder
import app.core.ContextHolder
import media.ParsableByteArray
import camera.session.CaptureSession
import camera.session.SessionStatus
import camerafeatures.FeatureGroup
import camerafeatures.UseCaseType
import camerainternal.TargetOptions
import camerainternal.UnsupportedConfigException
import camerainternal.UseCaseChecks
import collectors.MappingCollector
import compat.CaptureSessionCompatBase
import extractor.AudioHeaders
import extractor.PeekingInput
import feature.GroupableFeature
import featureresolution.FeatureConflict
import featureresolution.FeatureResolution
import featureresolution.SupportedResolution
import featureresolution.UnsupportedResolution
import featuretypes.FeatureKind
import flow.Flow
import flow.FlowCollector
import flowadapter.OwnerFlow
import functions.ValueFunction
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.google.common.util.concurrent.ListenableFuture
import hls.SampleStreamWrapper
import hls.StreamingPeriod
import id3.FramePredicate
import id3.TagDecoder
import imageheader.ByteReader
import imageheader.EndOfInputException
import objects.InstanceFactory
import jsonerror.JsonConfigException
import loading.ContinuousLoader
import loading.LoadingCallback
import loading.TrackGroupList
import logging.Logger
import manifest.Manifest
import manifest.ManifestParser
import manifestsource.ManifestMediaSource
import mediacommon.MediaTrackGroup
import mediacommon.ParseFailure
import mediacommon.TagMetadata
import modelloader.FileLoader
import loader.Loader
import modelloader.FileOpener
import loader.LoaderFactory
import loader.LoaderRegistry
import common.ModelCache
import modelloader.UriFetcherFactory
import modelloader.UriModelLoader
import datasource.SourceInputStream
import parsing.UriStreamParser
import sessioncompat.CaptureSessionCompat
import store.PreferenceStore
import storetransform.TransformLambda
import streamsharing.StreamSharingCase
import streamsharing.StreamSharingConfig
import subtitle.CueTimeline
import subtitle.TimedCues
import timesync.TimeSyncClient
import view.DataFlowOwner
import view.DataFlowSource
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Wraps a single `target` object; `type` selects which behaviour the shared methods use.
 */
class TaggedWrapper(
    val target: Any,
    val type: Int
) : FutureCallback, UriStreamParser, AsyncFunction, LoaderFactory, UriFetcherFactory,
    ByteReader, com.bumptech.glide.load.data.DataRewinder<Any>, LoadingCallback, InstanceFactory, ConfigBuilder, CueTimeline,
    DataFlowSource, Flow<Any?>, PreferenceStore {
    /**
     * Tag 7 builds a FileLoader over the target FileOpener; any other tag returns a UriModelLoader
     * that uses this wrapper as its fetcher factory. The registry argument is not read.
     */
    override fun build(factory: LoaderRegistry): Loader {
        return when (type) {
            7 -> FileLoader(target as FileOpener, 1)
            else -> return UriModelLoader(this)
        }
    }

    /**
     * Builds an empty EnumSet from the target java Type. The type must be parameterized, and its
     * first type argument must be a plain Class. For example, EnumSet<Color> yields noneOf(Color).
     * A raw EnumSet, a wildcard or a type variable is rejected with JsonConfigException.
     */
    override fun construct(): Any {
        val javaType = target as Type
        if (javaType !is ParameterizedType) {
            throw JsonConfigException("Invalid EnumSet type: $javaType")
        }
        val elementType = javaType.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonConfigException("Invalid EnumSet type: $javaType")
        }
        // The cast to Class<Nothing> only satisfies the generic bound of noneOf; the class passed
        // at runtime is still the one named by the type argument.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Rewinding a ByteBuffer acquires nothing, so there is nothing to release here.
     */
    override fun cleanup() {
    }

    /**
     * The delegate runs synchronously and its value is wrapped in an already completed future. An
     * exception from delegate.apply is thrown to the caller rather than stored in the future.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val delegate = target as ValueFunction
        return FutureUtils.immediateFuture(delegate.apply(input))
    }
    /**
     * The timeline has a single event at time 0. A negative position therefore has event 0 still
     * ahead, while 0 or later has none. For example, -5 returns 0 and 0 returns -1.
     */
    override fun getNextEventTimeIndex(playbackPositionUs: Long): Int {
        return if (playbackPositionUs < 0) 0 else -1
    }

    /**
     * Wraps the transform in a TransformLambda and hands it to the wrapped PreferenceStore, which
     * does the actual work.
     */
    override suspend fun collectFlow(transform: suspend (Any?) -> Any?): Any? {
        val collectorWrapper = TransformLambda(transform, null)
        val flow = target as PreferenceStore
        return flow.collectFlow(collectorWrapper)
    }

    /**
     * Each value passes through a MappingCollector before reaching `collector`; this suspends
     * until the wrapped OwnerFlow finishes collecting.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val callbackWrapper = MappingCollector(collector, 1)
        val flow = target as OwnerFlow
        flow.collect(callbackWrapper)
    }

    /**
     * The value is read big-endian, because Kotlin evaluates the left operand first, so the first
     * byte becomes the high byte. For example, bytes 0x01 then 0x02 give 258.
     */
    override fun readUnsignedShort(): Int {
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    /**
     * Index 0 is the only valid index, matching getEventTimeCount; any other index fails the
     * argument check.
     */
    override fun getEventTime(index: Int): Long {
        com.bumptech.glide.Assertions.checkArgument(index == 0)
        return 0
    }

    /**
     * Under tag 0, two wrappers are equal when their targets are equal, and anything that is not a
     * TaggedWrapper is compared as null. Other tags keep identity equality.
     */
    override fun equals(other: Any?): Boolean {
        return when (type) {
            0 -> target.equals((other as? TaggedWrapper)?.target)
            else -> return super.equals(other)
        }
    }

    /**
     * Moves the buffer back to position 0 and returns the same buffer object, so the next reader
     * starts from the first byte. The limit is left as it was.
     */
    override fun rewindAndGet(): Any {
        val byteBuffer = target as ByteBuffer
        (byteBuffer as Buffer).position(0)
        return byteBuffer
    }

    override fun getData(): Flow<*> {
        return (target as PreferenceStore).getData()
    }

    /**
     * Before time 0 the list is empty; from 0 onward the whole target list is returned. This
     * matches the single event at index 0.
     */
    override fun getCues(positionUs: Long): List<*> {
        return if (positionUs >= 0) target as List<*> else Collections.EMPTY_LIST
    }

    /**
     * Follows the same tag split as equals, so equal tag-0 wrappers hash alike.
     */
    override fun hashCode(): Int {
        return when (type) {
            0 -> target.hashCode()
            else -> return super.hashCode()
        }
    }

    override fun getEventTimeCount(): Int = 1

    /**
     * The loader argument is ignored. The request is always forwarded to the period's own callback
     * with the period itself.
     */
    override fun onContinueLoadingRequested(loader: ContinuousLoader) {
        val group = loader as SampleStreamWrapper
        val mediaPeriod = target as StreamingPeriod
        mediaPeriod.callback.onContinueLoadingRequested(mediaPeriod)
    }

    /**
     * Each URI gets a new stream fetcher that reads through the wrapped ContentResolver.
     */
    override fun createStreamFetcher(data: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, data)
    }

    /**
     * Keeps reading until `len` bytes have arrived or the stream ends. A short count is returned
     * when the stream ends after some bytes have been read. For example, with len 8 and only 5
     * bytes left, it returns 5. EndOfInputException is thrown only when the stream ends before any
     * byte arrives. With len 0 the loop never runs and 0 is returned.
     */
    override fun readFully(b: ByteArray, len: Int): Int {
        var bytesRead = 0
        var lastReadResult = 0
        while (bytesRead < len) {
            lastReadResult = (target as InputStream).read(b, bytesRead, len - bytesRead)
            if (lastReadResult == -1) {
                break
            }
            bytesRead += lastReadResult
        }
        if (bytesRead == 0 && lastReadResult == -1) {
            throw EndOfInputException()
        }
        return bytesRead
    }

    /**
     * Returns one byte as a value from 0 to 255; end of stream throws instead of returning -1.
     */
    override fun readUnsignedByte(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfInputException()
        }
        return read.toShort()
    }

    /**
     * Searches depth-first through include and exclude choices for each candidate from `index`
     * onward, always trying inclusion first. It returns the first combination, together with the
     * required features, that the camera supports. With candidates [A, B], the order tried is
     * {A,B}, {A}, {B}, {}. In the worst case this checks 2^n combinations.
     */
    fun resolveFeatureGroup(
        sessionSetup: SessionSetup,
        candidates: ArrayList<Any?>,
        index: Int,
        selected: List<Any?>
    ): FeatureResolution {
        // Try all permutations of the feature combinations
        if (index >= candidates.size) {
            // We've exhausted all the features in the list. Check if they are supported
            @Suppress("UNCHECKED_CAST")
            val resolvedFeatures = ((sessionSetup.requiredFeatures as Set<Any?>) + selected).toMutableSet()
            // The group is built before the checks because the combined check below needs the full
            // set, not single features.
            val features = FeatureGroup(resolvedFeatures)
            Logger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " +
                        resolvedFeatures + ", " + "useCases = " +
                        sessionSetup.useCases
            )
            // Check that every resolved feature is supported by the camera.
            for (feature in resolvedFeatures) {
                // Each feature is checked on its own first, so one unsupported feature rejects the
                // combination without running the combined check.
                if (!(feature as GroupableFeature).isSupportedBy(sessionSetup, target as CameraDetails)) {
                    Logger.debug("CameraInfoInternal", "$feature is not supported.")
                    return UnsupportedResolution.INSTANCE
                }
            }
            // The combined check reports rejection by throwing. Both exception types are turned
            // into UnsupportedResolution, so the caller moves on to the next combination instead
            // of failing.
            try {
                com.bumptech.glide.Assertions.checkFeatureGroup(
                    target as CameraDetails,
                    sessionSetup,
                    features
                )
            } catch (e: IllegalArgumentException) {
                Logger.warn(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return UnsupportedResolution.INSTANCE
            } catch (e: UnsupportedConfigException) {
                Logger.warn(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return UnsupportedResolution.INSTANCE
            }
            return SupportedResolution(FeatureGroup(resolvedFeatures))
        }

        // First attempt: include the next feature. Exclude it if the result is unsupported.
        val withNextFeature = selected.toMutableList()
        // A copy is made so that the exclusion branch below still sees `selected` without this
        // candidate.
        withNextFeature.add(candidates[index])

        // Only a SupportedResolution ends the search here; any other result falls through to the
        // branch that leaves the candidate out.
        return when (val resolution = resolveFeatureGroup(sessionSetup, candidates, index + 1, withNextFeature)) {
            is SupportedResolution -> resolution
            else -> resolveFeatureGroup(
                sessionSetup,
                candidates,
                index + 1,
                selected
            )
        }
    }

    /**
     * Returns the wrapped options object itself, so callers see and share any changes made to it.
     */
    override fun getConfig(): Options {
        return target as MutableOptions
    }

    /**
     * Tag 2 completes the wrapped Completer with the result list; other tags treat success as a
     * no-op.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            2 -> {
                val results = (result as List<*>)
                // The completer receives a new ArrayList, so later changes to the incoming list do
                // not reach the completed value.
                val copy = ArrayList(results)
                (target as Completer<Any?>).set(copy)
            }
            else -> {
                val void = result as Void?
                // noop
            }
        }
    }

    /**
     * Wraps an OptionsSnapshot of the target options in a StreamSharingConfig.
     */
    override fun toSessionConfig(): UseCaseSettings {
        return StreamSharingConfig(OptionsSnapshot.copyOf(target as MutableOptions))
    }

    /**
     * Returns how many bytes were actually passed over. When skip makes no progress, a single
     * read() tells the end of the stream apart from a stall; a successful read has used up one
     * byte, so the count drops by one. For example, with n=10 and 4 bytes left, it returns 4. A
     * negative n returns 0.
     */
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }
        var bytesToSkip = n
        while (bytesToSkip > 0) {
            val skipped = (target as InputStream).skip(bytesToSkip)
            if (skipped > 0) {
                bytesToSkip -= skipped
            } else if ((target as InputStream).read() == -1) {
                // Reached the end of the stream
                break
            } else {
                bytesToSkip--
            }
        }
        return n - bytesToSkip
    }

    /**
     * A new pull parser is made for each call, and a null encoding lets the parser detect the
     * encoding itself. When the parser reports an IOException as the detail, that exception is
     * thrown as is; any other XML error becomes a malformed-manifest ParseFailure.
     */
    override fun parseXml(uri: Uri, stream: SourceInputStream): Any? {
        try {
            val parser = (target as XmlPullParserFactory).newPullParser()
            parser.setInput(stream, null)
            val manifest = ManifestParser(uri.toString()).parse(parser)
            return manifest as Manifest
        } catch (e: XmlPullParserException) {
            val cause = e.detail
            if (cause is IOException) {
                throw cause
            }
            throw ParseFailure.forMalformedManifest(null, e)
        }
    }

    override fun toString(): String {
        return when (type) {
            0 -> target.toString()
            else -> return super.toString()
        }
    }

    fun syncTimestamp() {
        val mediaSource = target as ManifestMediaSource
        // The initialized flag and the offset are read under the same lock, so they agree. When
        // the client is not initialized, TIME_UNSET is used.
        val offsetMs = synchronized(TimeSyncClient.LOCK) {
            if (TimeSyncClient.initialized) TimeSyncClient.offsetMs else TimedCues.TIME_UNSET
        }
        mediaSource.elapsedRealtimeOffsetMs = offsetMs
        // The offset must be stored before processManifest runs so that this processing pass uses
        // it.
        mediaSource.processManifest(true)
    }

    /**
     * Runs once each time a wrapper finishes preparing; only the call that brings
     * pendingPrepareCount to 0 builds the track groups.
     */
    fun finishPrepare() {
        val mediaPeriod = target as StreamingPeriod
        if (--mediaPeriod.pendingPrepareCount > 0) {
            return
        }
        // The first pass counts all groups so that the array below has exactly that size. The
        // second pass fills it in wrapper order. For example, wrappers with 2 and 3 groups give 5
        // slots, with the first wrapper in slots 0 and 1.
        var totalTrackGroupCount = 0
        for (wrapper in mediaPeriod.wrappers) {
            wrapper.assertPrepared()
            totalTrackGroupCount += wrapper.trackGroups.length
        }
        val trackGroups = arrayOfNulls<MediaTrackGroup>(totalTrackGroupCount)
        var trackGroupCount = 0
        for (wrapper in mediaPeriod.wrappers) {
            wrapper.assertPrepared()
            val groupLength = wrapper.trackGroups.length
            for (i in 0 until groupLength) {
                wrapper.assertPrepared()
                trackGroups[trackGroupCount++] = wrapper.trackGroups.get(i)
            }
        }
        mediaPeriod.trackGroups = TrackGroupList(trackGroups)
        // The callback is called only after trackGroups has been assigned, so it sees the complete
        // list.
        mediaPeriod.callback.onPeriodPrepared(mediaPeriod)
    }

    /**
     * Scans the leading ID3 tags of the input using peeks only. The first tag is decoded and later
     * tags are skipped. Between tags, a 10-byte window slides one byte at a time until it shows an
     * ID3 marker, hits a frame header, or has moved more than id3Size bytes. On return, the peek
     * position sits just after the ID3 bytes found, and the scanned bytes after them are not
     * consumed.
     */
    fun parseId3Tag(
        input: PeekingInput,
        predicate: FramePredicate,
        id3Size: Int
    ): TagMetadata? {
        var frames: TagMetadata? = null
        var peekedId3Bytes = 0
        while (true) {
            var searchedBytes = 0
            while (true) {
                // The window is data[offset, offset+10), and offset cycles from 0 to 9. For
                // example, at searchedBytes 3 the window is data[3..13), and its newest byte was
                // peeked into index 12.
                val offset = searchedBytes % 10
                val limit = offset + 10
                val tagHeaderBuffer = target as ParsableByteArray
                if (offset == 0 && searchedBytes != 0) {
                    // Slide the last nine bytes of the search window back to the start.
                    val data = tagHeaderBuffer.data
                    System.arraycopy(data, 10, data, 0, 9)
                }
                // The first pass fills the whole 10-byte window. Each later pass peeks one new
                // byte into its last slot.
                val length = if (searchedBytes == 0) 10 else 1
                try {
                    input.peekFully(tagHeaderBuffer.data, limit - length, length, false)
                } catch (e: EOFException) {
                    // When the input ends mid-search, the peek is reset and moved past the tags
                    // found so far, and any frames already decoded are returned.
                    input.peekBufferPosition = 0
                    input.advancePeekPosition(peekedId3Bytes, false)
                    return frames
                }
                tagHeaderBuffer.setPosition(offset)
                tagHeaderBuffer.setLimit(limit)
                // The window must hold at least the 3 marker bytes before readUnsignedInt24 runs.
                if (tagHeaderBuffer.bytesLeft() < 3) {
                    throw IndexOutOfBoundsException(
                        "position=" + tagHeaderBuffer.position + ", limit=" + tagHeaderBuffer.limit
                    )
                }
                val id = tagHeaderBuffer.readUnsignedInt24()
                // Moves back to the window start so that header offsets below are measured from
                // atPos.
                tagHeaderBuffer.position -= 3
                val atPos = tagHeaderBuffer.position
                // 0x494433 is the "ID3" tag marker.
                if (id == 4801587) {
                    // In an ID3v2 header, the 3-byte marker is followed by 2 version bytes and 1
                    // flag byte, so skipping 6 lands on the 4-byte synchsafe size.
                    tagHeaderBuffer.skipBytes(6)
                    // Find data length.
                    val frameDataSize = tagHeaderBuffer.readSynchSafeInt()
                    // The size field leaves out the 10 header bytes. For example, a size of 1000
                    // gives a 1010-byte tag.
                    val tagLength = frameDataSize + 10
                    if (frames == null) {
                        val tagDataBuffer = ByteArray(tagLength)
                        // The header already sits in the window, so only the body after it is
                        // peeked.
                        System.arraycopy(tagHeaderBuffer.data, atPos, tagDataBuffer, 0, 10)
                        input.peekFully(tagDataBuffer, 10, frameDataSize, false)
                        frames = TagDecoder(predicate).decode(tagDataBuffer, tagLength)
                    } else {
                        // Only the first tag is decoded; later ones are skipped.
                        input.advancePeekPosition(frameDataSize, false)
                    }
                    // The tag bytes are totalled so that the final advance skips them all. The
                    // break starts a fresh window directly after this tag.
                    peekedId3Bytes += tagLength
                    break
                }
                // When readInt forms a valid frame header, the search stops and falls through to
                // the return.
                if (AudioHeaders.getFrameSize(tagHeaderBuffer.readInt()) == -1) {
                    if (searchedBytes == 0) {
                        tagHeaderBuffer.ensureCapacity(20)
                    }
                    // id3Size limits how many one-byte slides are made before the search gives up.
                    if (++searchedBytes <= id3Size) {
                        continue
                    }
                }
                // Only the ID3 bytes are moved past; bytes peeked while searching are left for the
                // caller to read.
                input.peekBufferPosition = 0
                input.advancePeekPosition(peekedId3Bytes, false)
                return frames
            }
        }
    }

    /**
     * Tag 2 passes a timeout on as an exception and completes every other failure with an empty
     * list. Other tags treat `target` as a capture session and handle the failed open under its
     * session lock.
     */
    override fun onFailure(t: Throwable) {
        when (type) {
            2 -> {
                if (t is TimeoutException) {
                    (target as Completer<Any?>).setException(t)
                } else {
                    (target as Completer<Any?>).set(Collections.EMPTY_LIST)
                }
            }
            else -> {
                val captureSession = target as CaptureSession
                synchronized(captureSession.sessionLock) {
                    // The opener is stopped before the state is read, inside the same lock, so the
                    // state cannot change between the two steps.
                    captureSession.sessionOpener.stop()
                    val ordinal = captureSession.state.ordinal
                    // Cancellation never closes the session; other failures close it only in
                    // the OPENING, CLOSED and RELEASING states.
                    if ((ordinal == SessionStatus.OPENING.ordinal || ordinal == SessionStatus.CLOSED.ordinal || ordinal == SessionStatus.RELEASING.ordinal) && t !is CancellationException) {
                        Logger.error("CaptureSession", "Opening session with fail " + captureSession.state, t)
                        captureSession.finishClose()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reports a conflict when a feature needs a use case that is absent among the
         * same-priority resolved features. A true hasVideoCaptureConflict means a preview or video
         * capture use case is present, and a true hasImageFormatConflict means a
         * StillCaptureUseCase is present. The conflict is raised when the flag is false. For
         * example, FPS_RANGE with only a StillCaptureUseCase yields a conflict naming PREVIEW or
         * VIDEO_CAPTURE. Other feature kinds return null.
         */
        @JvmStatic
        fun findFeatureConflict(
            feature: GroupableFeature,
            samePriorityResolvedFeatures: List<Any?>
        ): FeatureConflict? {
            var hasVideoCaptureConflict = false
            var hasImageFormatConflict = false
            var error: FeatureConflict? = null
            for (alreadyResolvedFeature in samePriorityResolvedFeatures) {
                // Every entry must be a CameraUseCase, or the cast throws.
                val useCase = alreadyResolvedFeature as CameraUseCase
                if (useCase is StillCaptureUseCase) {
                    hasImageFormatConflict = true
                }
                if (useCase is PreviewUseCase || UseCaseChecks.isVideoCapture(
                        useCase
                    )
                ) {
                    hasVideoCaptureConflict = true
                }
            }
            val featureType = feature.getFeatureType()
            when (featureType) {
                FeatureKind.VIDEO_STABILIZATION,
                FeatureKind.FPS_RANGE,
                FeatureKind.DYNAMIC_RANGE -> {
                    if (!hasVideoCaptureConflict) {
                        error = FeatureConflict(
                            UseCaseType.PREVIEW.toString() + " or " +
                                    UseCaseType.VIDEO_CAPTURE.toString(),
                            feature
                        )
                    }
                }

                FeatureKind.IMAGE_FORMAT -> if (!hasImageFormatConflict) {
                    error = FeatureConflict(
                        UseCaseType.IMAGE_CAPTURE.toString(),
                        feature
                    )
                }
            }

            return error
        }

        /**
         * Steps a position [next] times through a cycle of length [nextStart] and counts how
         * often it wraps, including a final wrap if one more step would reach the end.
         */
        @JvmStatic
        fun countWraps(next: Int, nextStart: Int): Int {
            // With nextStart of 1 or more, the position resets exactly on reaching nextStart, so
            // neither the greater-than branch nor the final check ever adds a wrap. For example,
            // next=6 and nextStart=3 give 2. With nextStart of 0 or less, every step wraps and the
            // final check adds one more, so next=2 and nextStart=0 give 3.
            var currentPosition = 0
            var timesOverEnd = 0
            for (i in 0..<next) {
                currentPosition += 1
                if (currentPosition == nextStart) {
                    timesOverEnd += 1
                    currentPosition = 0
                } else if (currentPosition > nextStart) {
                    timesOverEnd += 1
                    currentPosition = 1
                }
            }

            if (currentPosition + 1 > nextStart) {
                timesOverEnd += 1
            }
            return timesOverEnd
        }
    }

    /**
     * The tag number becomes type. Any unlisted number gets a FileOpener target but keeps its
     * own number as type. ParsableByteArray(10) matches the 10-byte ID3 header window.
     */
    constructor(type: Int) : this(when (type)  {
        16 -> ArrayList<Any?>()
        17 -> android.util.SparseIntArray()
        18 -> {
            try {
                // Factory creation failure is rethrown unchecked, so this constructor declares no
                // checked exception.
                XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }
        }
        19 -> CopyOnWriteArrayList<Any?>()
        8 -> ModelCache(500)
        21 -> ParsableByteArray(10)
        else -> FileOpener(7)
    }, type)

    /**
     * Tag 6 wraps the context in a ContextHolder.
     */
    constructor(
        context: Context
    ) : this(ContextHolder(context), 6)

    /**
     * From API level P on, the session is wrapped without a handler. Below P, the handler goes in
     * with a tag-26 TaggedHolder. Both cases use tag 27.
     */
    constructor(
        session: CameraCaptureSession,
        handler: Handler
    ) : this(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        CaptureSessionCompat(session,
            null)
    } else {
        CaptureSessionCompatBase(session, TaggedHolder(handler, 26))
    }, 27
    )

    /**
     * Tag 0 gives these wrappers value semantics: equals, hashCode and toString all go to the
     * ResolutionDetails target.
     */
    constructor(
        size: Size,
        cropRect: Rect,
        rotationDegrees: Int
    ) : this((ResolutionDetails(size, cropRect, rotationDegrees)), 0)

    /**
     * Tag 15 prepares the options for stream sharing. A missing target class defaults to
     * StreamSharingCase, and any other configured class throws. The capture type is then forced to
     * STREAM_SHARING. A target name is filled in only when none is set.
     */
    constructor(
        options: MutableOptions
    ) : this(options, 15) {
        val targetClassOption = TargetOptions.OPTION_TARGET_CLASS
        val configuredClass = options.retrieveOption(targetClassOption, null)
        val targetClass = if (configuredClass != null && configuredClass != StreamSharingCase::class.java) {
            throw IllegalArgumentException(
                "Invalid target class configuration for " + this + ": "
                        + configuredClass
            )
        } else {
            StreamSharingCase::class.java
        }

        options.insertOption(UseCaseSettings.OPTION_CAPTURE_TYPE, CaptureType.STREAM_SHARING)
        options.insertOption<Class<*>>(
            targetClassOption,
            targetClass
        )

        val targetNameOption = TargetOptions.OPTION_TARGET_NAME
        if (options.retrieveOption(targetNameOption, null) == null) {
            // A random UUID suffix keeps each generated name distinct, for example the canonical
            // class name, a hyphen and then the UUID.
            var targetName: String = targetClass.canonicalName
            targetName = "$targetName-${UUID.randomUUID()}"
            options.insertOption(targetNameOption, targetName)
        }
    }

    /**
     * Tag 29 wraps the owner in the OwnerFlow that collect delegates to.
     */
    constructor(
        owner: DataFlowOwner
    ) : this(OwnerFlow(owner), 29)
}
