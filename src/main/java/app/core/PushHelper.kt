/*
 * Runs several unrelated roles through one class: each constructor sets kind and fills the four
 * untyped slots holder, source, extra and resolver, and each method casts those slots to the types
 * its own role expects, so a method called on an instance built by a different constructor fails
 * at the cast. The roles are push registration state kept in shared preferences, building and
 * posting a push notification, reading and deleting analytics rows through a ContentResolver,
 * weighted random choice of route units with expiring block lists, centred crop zoom for a camera,
 * a socket duplex wrapper, a startup-task factory and once-only store loading guarded by a mutex.
 * Zoom calls share state: setZoomRatio stores a crop and a completer, and onCaptureResult or
 * resetZoom later settles that completer. The companion holds a lazily created singleton and the
 * preferences accessor every registration method uses.
 */
package app.core

import analytics2.Analytics

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseArray

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import app.adapter.AudioCallback
import app.adapter.CameraOperationException
import app.adapter.CaptureOptionsBuilder
import app.adapter.EventHandler
import app.config.Priority
import app.config.SortComparator

import audio.RoutingListener

import backend.Registry

import camera.ZoomHandler
import camera.compat.CharacteristicsReader

import collect.ListUtils
import collection.ImmutableList
import collection.RegularImmutableList

import collection.LongSparseMap
import collection.SmallMap

import com.bumptech.glide.AnalyticsLog
import com.taobao.accs.utl.ALog

import di.Factory

import inject.InstanceProvider

import intents.PendingIntents

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

import app.logging.PushLog

import media.Component

import message.PushMessage

import notification.NotificationFactory

import persistence.EventLog

import push.NotificationListener
import push.PushRuntime

import registry.NotificationRegistry

import routing.RouteUnit

import scheduling.StartupTask
import scheduling.TaskScheduler

import storage.ResolverHolder

import store.StoreImpl
import store.StoreState

import stream.DataSink
import stream.DataSource
import stream.DuplexSocket
import stream.socket.SocketSink
import stream.socket.SocketSource

import media.TimeUtils

import java.io.IOException
import java.net.Socket
import java.util.Collections
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class PushHelper : Factory<Any>, DuplexSocket, ZoomHandler {

    // Which of the roles this instance plays; each constructor sets its own value.
    @JvmField
    val kind: Int

    /**
     * Typed by kind: RegisterInfo for kind 0, the crop Rect for zoom (kind 10), the notification
     * data map for kind 9, the completion flag for kind 8, the provider of the Registry for kind
     * 1, and the cache of route picks for routing instances.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Typed by kind: a Context for kinds 0 and 9, the Socket for kind 2, the CharacteristicsReader
     * for kind 10, the shared Analytics instance for kind 11, the Mutex for kind 8, and the
     * priority block list for routing.
     */
    @JvmField
    var source: Any? = null
    /**
     * Typed by kind: the pending zoom Completer for kind 10, the PushMessage for kind 9, the
     * SocketSource for kind 2, the copied init task list for kind 8, and the name block list for
     * routing.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Typed by kind: the Rect awaited in capture results for kind 10, the SocketSink for kind 2,
     * the StoreImpl for kind 8, a ContentResolver for kind 11, the listener for kind 9, and the
     * Random for routing.
     */
    @JvmField
    var resolver: Any? = null

    /**
     * Builds the container-backed roles: 6 leaves every slot null, 7 fills them with sparse and
     * small maps, and any other value sets up the routing state that availableUnits and pickUnit
     * read.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            6 -> Unit
            7 -> {
                source = SmallMap(0)
                holder = SparseArray<Any>()
                extra = LongSparseMap()
                resolver = SmallMap(0)
            }
            else -> {
                // holder caches one pick per priority group, extra and source map blocked names
                // and priorities to their expiry times, and resolver draws the weighted random
                // number.
                val rnd: Random = Random()
                holder = HashMap<Any, Any>()
                resolver = rnd
                extra = HashMap<Any, Any>()
                source = HashMap<Any, Any>()
            }
        }
    }

    constructor(
        map: Map<*, *>,
        message: PushMessage,
        pendingIntents: PendingIntents,
        appContext: Context,
        listener: NotificationListener
    ) {
        // Prepares showNotification: the map carries extension keys, the message supplies all
        // display and intent data, the context posts the notification and the listener is told
        // afterwards.
        kind = 9
        holder = map
        extra = message
        source = appContext
        resolver = listener
    }

    /**
     * A null list becomes RegularImmutableList.EMPTY, so source is never null for this kind.
     */
    constructor(list: RegularImmutableList?, primary: Component, secondary: Component, tertiary: Component) {
        kind = 3
        source = if (list != null) ImmutableList.copyOf(list) else RegularImmutableList.EMPTY
        holder = primary
        extra = secondary
        resolver = tertiary
    }

    constructor(store: StoreImpl, tasks: List<*>) {
        // Sets up runIfNeeded: holder is the completion flag, source the mutex that serialises
        // loading, and extra a new mutable copy of tasks, so later changes to the caller's list
        // are not seen.
        kind = 8
        resolver = store
        source = Mutex()
        val completable = CompletableDeferred<Unit>()
        holder = completable
        extra = tasks.toMutableList()
    }

    constructor(audioTrack: AudioTrack, callback: AudioCallback) {
        // Routing changes on the track are delivered through the handler kept in extra.
        kind = 4
        source = audioTrack
        holder = callback

        val looperHandler: Handler = TimeUtils.createHandler(null)
        extra = looperHandler
        val listener = RoutingListener(this)
        resolver = listener
        // The listener is attached only after every slot has been assigned.
        audioTrack.addOnRoutingChangedListener(listener, looperHandler)
    }

    constructor(characteristics: CharacteristicsReader) {
        // Starts with no crop and nothing pending, so getCropSensorRegion reports the full active
        // array until setZoomRatio is called.
        kind = 10
        holder = null
        resolver = null
        source = characteristics
    }

    /**
     * Completes the pending zoom future only when a result's request carried exactly the crop that
     * setZoomRatio stored; results from older requests do not match and are ignored. Clearing both
     * slots after a match means the completer is set once and later results are ignored.
     */
    fun onCaptureResult(totalCaptureResult: TotalCaptureResult) {
        if (extra != null) {
            val request = totalCaptureResult.request
            val rect: Rect? = request?.get(CaptureRequest.SCALER_CROP_REGION)
            val pendingRect = resolver as Rect?
            if (pendingRect != null && pendingRect == rect) {
                (extra as Completer<Any?>).set(null)
                extra = null
                resolver = null
            }
        }
    }

    /**
     * Each capture built gets the current crop as a required option; with no zoom applied, holder
     * is null and no crop region is requested.
     */
    override fun addRequestOption(builder: CaptureOptionsBuilder) {
        val cropRect = holder as Rect?
        if (cropRect != null) {
            builder.setOption(CaptureRequest.SCALER_CROP_REGION, cropRect, Priority.REQUIRED)
        }
    }

    /**
     * Computes a crop centred on the sensor active array and shrunk by ratio. Example: a 4000x3000
     * array at ratio 2.0 gives a 2000x1500 crop with left 1000 and top 750, so Rect(1000, 750,
     * 3000, 2250). Coordinates start at 0 rather than at the array's own left and top, and ratio
     * is not range-checked here.
     */
    override fun setZoomRatio(ratio: Float, completer: Completer<Any?>) {
        val reader: CharacteristicsReader = source as CharacteristicsReader
        val sensorRect =
            reader.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
        val cropWidth = sensorRect.width() / ratio
        val cropHeight = sensorRect.height() / ratio
        val left = (sensorRect.width() - cropWidth) / 2.0f
        val top = (sensorRect.height() - cropHeight) / 2.0f

        holder = Rect(
            left.toInt(),
            top.toInt(),
            (left + cropWidth).toInt(),
            (top + cropHeight).toInt()
        )

        // Only one zoom change is tracked at a time: a completer still pending from an earlier
        // call is failed before it is replaced, so its caller does not wait for a result that will
        // never match.
        val previous = extra as Completer<Any?>?
        if (previous != null) {
            previous.setException(CameraOperationException("There is a new zoomRatio being set"))
        }

        // resolver keeps the rectangle that onCaptureResult matches against, separately from
        // holder, which addRequestOption and getCropSensorRegion read.
        resolver = holder as Rect
        extra = completer
    }

    override fun cancel() {
        // Closing the socket is how a kind 2 instance cancels; threads blocked reading or writing
        // on it then get a SocketException.
        val socket: Socket = source as Socket
        socket.close()
    }

    /**
     * Reports the device's maximum digital zoom but never less than 1.0: a missing key and a value
     * under 1.0 both give 1.0, matching getMinZoom so the range is never inverted.
     */
    override fun getMaxZoom(): Float {
        val reader: CharacteristicsReader = source as CharacteristicsReader
        val maxZoom: Float? = reader.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        return if (maxZoom != null) {
            if (maxZoom < 1.0f) 1.0f else maxZoom
        } else {
            1.0f
        }
    }

    override fun getMinZoom(): Float {
        return 1.0f
    }

    override fun getCropSensorRegion(): Rect {
        // The crop last set by setZoomRatio, or the full active array when no zoom is applied or
        // after resetZoom.
        val cropRect = holder as Rect?
        return if (cropRect != null) {
            cropRect
        } else {
            val reader: CharacteristicsReader = source as CharacteristicsReader
            reader.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
        }
    }

    /**
     * Drops the crop and the awaited rectangle so no later capture result can complete anything,
     * and fails any pending zoom future with a not-active error.
     */
    override fun resetZoom() {
        resolver = null
        holder = null
        val completer = extra as Completer<Any?>?
        if (completer != null) {
            completer.setException(CameraOperationException("Camera is not active."))
            extra = null
        }
    }

    /**
     * Kind 1 factory: each call asks every provider again and builds a new StartupTask, so nothing
     * is cached between calls; the scheduler comes from an EventHandler rather than an
     * InstanceProvider.
     */
    override fun get(): Any {
        return StartupTask(
            (source as InstanceProvider<*>).get() as Executor,
            (holder as InstanceProvider<*>).get() as Registry,
            (extra as EventHandler).get() as TaskScheduler,
            (resolver as InstanceProvider<*>).get() as EventLog
        )
    }

    override fun getSink(): DataSink {
        // Kind 2 only: the sink and source are created once in the socket constructor, so every
        // call returns the same objects.
        return resolver as SocketSink
    }

    override fun getSource(): DataSource {
        return extra as SocketSource
    }

    /**
     * Deletes every analytics row whose _id is at or below lastId, then counts the rows left.
     * Returns -1 if the query gives no cursor or any step throws; the exception is only logged.
     * Passing the lastId that pullRecords returned removes the rows it read, provided ids grow in
     * the same order as created_at.
     */
    fun deleteUpTo(lastId: String): Int {
        val analytics: Analytics = source as Analytics
        var cursor: Cursor? = null
        var remaining = -1
        try {
            (resolver as ContentResolver).delete(analytics.context as Uri, "_id <= ?", arrayOf(lastId))
            cursor = (resolver as ContentResolver).query(analytics.context as Uri, null, null, null, null)
            if (cursor != null) {
                remaining = cursor.count
            }
        } catch (ex: Exception) {
            AnalyticsLog.printStackTrace(ex)
        } finally {
            // Closing is wrapped on its own so that a failure there neither replaces the count nor
            // escapes the method.
            try {
                cursor?.close()
            } catch (e: Exception) {
            }
        }
        return remaining
    }

    fun clearRegistration() {
        // commit() writes synchronously, so the cleared preferences are on disk before the
        // in-memory fields are reset; envType returns to 1, the default the Context constructor
        // also uses.
        val info: RegisterInfo = holder as RegisterInfo
        getPrefs(info.context).edit().clear().commit()
        info.appId = null
        info.appToken = null
        info.regId = null
        info.regSecret = null
        info.versionName = null
        info.valid = false
        info.paused = false
        info.envType = 1
    }

    /**
     * Posts the notification for kind 9. A null notification is replaced by one built from the
     * message, with a bare chat-icon notification as last resort. openType picks the tap target: 1
     * uses the app's launch intent, which replaces the prepared intent so its extras and flags are
     * not carried; 2 sets a named activity class; 3 views the message url; other values keep the
     * plain intent. Any failure is logged and swallowed, and the listener is told afterwards even
     * if posting failed.
     */
    fun showNotification(notification: Notification?, groupNotification: Notification?) {
        var notification: Notification? = notification
        val context = source as Context
        val message = holder as Map<*, *>
        // A non-empty group value in the extension map overrides the message's own group before
        // anything is built or shown.
        val emasGroup = message[KEY_EMAS_PUSH_NOTIFY_GROUP_EXT] as String?
        if (!TextUtils.isEmpty(emasGroup)) {
            (extra as PushMessage).group = emasGroup
        }
        PushRuntime.logger.debug("push created notification" + (extra as PushMessage).title)
        try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            var openAction = ""
            // use default notifycation
            if (notification == null) {
                val builder = NotificationFactory()
                builder.title = (extra as PushMessage).title
                builder.content = (extra as PushMessage).content
                builder.notifyType = (extra as PushMessage).notifyType
                builder.notifyOption = (extra as PushMessage).notifyOption
                builder.groupKey = (extra as PushMessage).groupKey
                notification = builder.build(context)
                if (notification == null) {
                    notification = Notification(android.R.drawable.stat_notify_chat, "", System.currentTimeMillis())
                }
            }
            // make notification padding intent
            var intent: Intent? = Intent()
            // intent is nullable because openType 1 swaps it for the launch intent, which is null
            // when the package has no launcher activity.
            intent!!.putExtra("appId", (extra as PushMessage).appId)
            intent.putExtra("msgId", (extra as PushMessage).messageId)
            intent.putExtra("task_id", (extra as PushMessage).taskId)
            intent.putExtra("extData", (extra as PushMessage).extData)
            intent.putExtra("message_source", (extra as PushMessage).messageSource)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            try {
                when ((extra as PushMessage).openType) {
                    1 -> {
                        openAction = "app"
                        intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    }
                    2 -> {
                        openAction = "activity"
                        try {
                            // If the class cannot be loaded the intent keeps its extras but no
                            // component, and the error is only logged.
                            intent.setClass(context, Class.forName((extra as PushMessage).activity))
                        } catch (ex: Throwable) {
                            ALog.e("MPS:MessageNotification", "can't find certain activity class: ", ex)
                        }
                    }
                    3 -> {
                        openAction = "url"
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse((extra as PushMessage).url)
                    }
                    4 -> openAction = "no action"
                }
                ALog.i("MPS:MessageNotification", "open type:$openAction")
            } catch (ex: Throwable) {
                ALog.e("MPS:MessageNotification", "openType exception", ex)
            }
            // Each PendingIntent gets a fresh request code from PushRuntime, so the content and
            // delete intents of different notifications are not treated as the same intent by the
            // system.
            notification.contentIntent = PendingIntents.contentIntent(
                context,
                extra as PushMessage, intent, PushRuntime.nextRequestCode()
            )
            notification.deleteIntent = PendingIntents.deleteIntent(context, extra as PushMessage, PushRuntime.nextRequestCode())
            try {
                ALog.i(
                    "MPS:MessageNotification",
                    "messageId=" + (extra as PushMessage).messageId + ";appId=" + (extra as PushMessage).appId + ";messageType=notify",
                    null,
                    1
                )
            } catch (ex: Throwable) {
                ALog.e("MPS:MessageNotification", "ut log error", ex)
            }
            // add notification
            NotificationRegistry.getInstance()
            // The id is recorded before posting, so it stays in the registry even if notify then
            // throws.
            NotificationRegistry.ids.add((extra as PushMessage).notificationId)
            // nm!! throws inside the try when the service is missing, and the catch below logs it.
            nm!!.notify((extra as PushMessage).notificationId, notification)
            PushRuntime.logger.debug("push notify notification")
            val group = (extra as PushMessage).groupKey
            val groupTopic = (extra as PushMessage).group
            // The group summary is posted only when one is supplied: a groupKey gives it id
            // groupKey.hashCode(), otherwise a group value alone gives id 0, and with neither
            // nothing more is posted.
            if (groupNotification != null) {
                if (!TextUtils.isEmpty(group)) {
                    nm.notify(group.hashCode(), groupNotification)
                } else if (!TextUtils.isEmpty(groupTopic)) {
                    nm.notify(0, groupNotification)
                }
            }
        } catch (ex: Throwable) {
            PushRuntime.logger.error("onNotification", ex)
            Log.e("MPS:MessageNotification", Log.getStackTraceString(ex))
        }
        PushRuntime.logger.debug("push onNotificationShow " + (extra as PushMessage).title)
        (resolver as NotificationListener).onNotificationShow(
            context, (extra as PushMessage).title, (extra as PushMessage).content, (extra as PushMessage).extras
        )
    }

    fun updateVersionName(versionName: String?) {
        // Writes the preference first and then mirrors the value into RegisterInfo; source and
        // holder must be the Context and RegisterInfo of a kind 0 instance.
        val editor = getPrefs(source as Context).edit()
        editor.putString("vName", versionName)
        editor.commit()
        (holder as RegisterInfo).versionName = versionName
    }

    fun setAppInfo(appId: String?, appToken: String?, regResource: String?) {
        // The keys written here are the ones the Context constructor reads, so these values are
        // restored on the next start.
        val info: RegisterInfo = holder as RegisterInfo
        info.appId = appId
        info.appToken = appToken
        info.regResource = regResource
        val editor = getPrefs(info.context).edit()
        editor.putString("appId", info.appId)
        editor.putString("appToken", appToken)
        editor.putString("regResource", regResource)
        editor.commit()
    }

    fun setPaused(paused: Boolean) {
        // Sets the flag in memory and persists it under the key the Context constructor reads
        // back.
        val info: RegisterInfo = holder as RegisterInfo
        info.paused = paused
        getPrefs(source as Context).edit().putBoolean("paused", paused).commit()
    }

    /**
     * Reads up to limit rows oldest first and joins their data fields into one JSON array, adding
     * _flush_time to each object. Returns lastId, the JSON and count, or null when no row was read
     * or the query failed. count includes rows later skipped, and lastId is the final row's _id
     * even if that row was skipped, so deleteUpTo with it also removes skipped rows.
     */
    fun pullRecords(limit: Int): Array<String?>? {
        val analytics = source as Analytics
        var cursor: Cursor? = null
        var lastId: String? = null
        var count = 0
        var records: String? = null
        try {
            // The limit travels inside the sort-order argument, since this query overload has no
            // separate limit parameter.
            cursor = (resolver as ContentResolver).query(
                analytics.context as Uri,
                null, null, null, "created_at ASC LIMIT $limit"
            )
            if (cursor != null) {
                val json = StringBuilder("[")
                var end = ","
                while (cursor.moveToNext()) {
                    // end stays "," for every row but the last, which closes the array with "]".
                    count++
                    if (cursor.isLast) {
                        end = "]"
                        lastId = cursor.getString(cursor.getColumnIndex("_id"))
                    }
                    try {
                        var data = cursor.getString(cursor.getColumnIndex("data"))
                        if (!TextUtils.isEmpty(data)) {
                            // a record may end with a tab and the hash code of its content
                            val hashIndex = data.lastIndexOf("\t")
                            if (hashIndex > -1) {
                                // Example: data {"a":1} followed by a tab and 123 splits into
                                // {"a":1} and 123; the row is kept only if 123 equals the object's
                                // hashCode() in decimal. Data with no tab is kept as is.
                                val hash = data.substring(hashIndex).replaceFirst("\t", "")
                                data = data.substring(0, hashIndex)
                                if (TextUtils.isEmpty(data) || TextUtils.isEmpty(hash)
                                    || hash != data.hashCode().toString()
                                ) {
                                    continue
                                }
                            }
                            // drop the closing "}" so that the flush time can be added
                            json.append(data, 0, data.length - 1)
                            json.append(",\"_flush_time\":").append(System.currentTimeMillis())
                            json.append("}").append(end)
                        }
                    } catch (ex: Exception) {
                        AnalyticsLog.printStackTrace(ex)
                    }
                }
                // a skipped last row leaves the array open
                if (!json.endsWith("]")) {
                    // Example: rows A and B with B skipped leave [A, which becomes [A]; if every
                    // row is skipped the bare [ becomes [].
                    if (json.endsWith(",")) json.setLength(json.length - 1)
                    json.append("]")
                }
                records = json.toString()
            }
        } catch (e: SQLiteException) {
            // A database error discards any partial output and clears lastId, so the method
            // returns null and the caller has nothing to delete.
            val message = "Could not pull records for SensorsData out of database " + "events" + ". Waiting to send."
            if (AnalyticsLog.enabled) {
                AnalyticsLog.error("DbAdapter", message, e)
            }
            records = null
            lastId = null
        } finally {
            cursor?.close()
        }
        return if (lastId != null) (arrayOf(lastId, records, count.toString())) else null
    }

    /**
     * Keeps the units blocked neither by name (extra) nor by priority (source), in the list's
     * order, after purging block entries whose expiry has passed. Map values are end times on the
     * elapsedRealtime clock, in milliseconds.
     */
    fun availableUnits(list: List<*>): ArrayList<RouteUnit> {
        val currentTime: Long = SystemClock.elapsedRealtime()
        val blackUnitList = extra as HashMap<Any?, Long>
        removeExpired(currentTime, blackUnitList)
        val blackAreaList = source as HashMap<Any?, Long>
        removeExpired(currentTime, blackAreaList)

        val allowedList = ArrayList<RouteUnit>()
        for (i in 0 until list.size) {
            val unit: RouteUnit = list[i] as RouteUnit
            val inBlackList = blackUnitList.containsKey(unit.name) || blackAreaList.containsKey(unit.priority)
            if (!inBlackList) {
                allowedList.add(unit)
            }
        }
        return allowedList
    }

    fun setRegistration(regId: String?, regSec: String?, region: String?) {
        // Stores the registration and marks it valid in memory and in preferences; the version
        // name comes from the package-based helper, which is called once for each of the two
        // copies. region is only persisted, not kept in RegisterInfo.
        val info: RegisterInfo = holder as RegisterInfo
        info.regId = regId
        info.regSecret = regSec
        info.versionName = com.xiaomi.push.g_2.a(info.context, info.context.packageName)
        info.valid = true
        val editor = getPrefs(info.context).edit()
        editor.putString("regId", regId)
        editor.putString("regSec", regSec)
        editor.putString("vName", com.xiaomi.push.g_2.a(info.context, info.context.packageName))
        editor.putBoolean("valid", true)
        editor.putString("appRegion", region)
        editor.commit()
    }

    fun checkInitialized(): Boolean {
        // Gate for sending: returns false and logs whenever RegisterInfo reports itself not valid.
        val info: RegisterInfo = holder as RegisterInfo
        if (!info.isValid()) {
            PushLog.info("Don't send message before initialization succeeded!")
            return false
        }
        return true
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 2 shows the wrapped socket's description; every other kind falls back to the
            // default identity string.
            2 -> (source as Socket).toString()
            else -> super.toString()
        }
    }

    fun hasRegistration(): Boolean {
        // True only when appId, appToken, regId and regSecret are all non-empty; valid and paused
        // are not consulted.
        val info: RegisterInfo = holder as RegisterInfo
        return (!TextUtils.isEmpty(info.appId) && !TextUtils.isEmpty(info.appToken) && !TextUtils.isEmpty(info.regId)
            && !TextUtils.isEmpty(info.regSecret))
    }

    /**
     * With pending init tasks the store runs them under its coordinator's lock, passing this
     * instance; with none it reads its data directly. Either way the result replaces the cache's
     * state; runIfNeeded calls this at most once successfully per instance.
     */
    suspend fun loadInitialData() {
        val tasks = extra as List<*>?
        val store = resolver as StoreImpl
        val state: StoreState =
            if (tasks != null && !tasks.isEmpty()) {
                store.coordinator().lock { store.runInitTasks(this@PushHelper) }
            } else store.readData(false)
        (resolver as StoreImpl).cache.updateState(state)
    }

    fun isPaused(): Boolean {
        val info: RegisterInfo = holder as RegisterInfo
        return info.paused
    }

    /**
     * Double-checked once-only loading: the first check skips the mutex after completion, and the
     * second, inside the lock, stops a coroutine that was waiting on the lock from loading again.
     * If loadInitialData throws, the flag stays incomplete, the mutex is still released, and the
     * next call retries.
     */
    suspend fun runIfNeeded() {
        if ((holder as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val mutex = source as Mutex
        mutex.lock()
        try {
            if ((holder as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            loadInitialData()
            (holder as CompletableDeferred<Unit>).complete(Unit)
        } finally {
            mutex.unlock()
        }
    }

    /**
     * With zero or one allowed unit, returns it or null. Otherwise sorts with SortComparator(2)
     * and takes the leading run sharing the first unit's priority; a run of one returns at once.
     * For a longer run a weighted random pick is made once and cached under the run's name and
     * weight pairs, so the same run keeps returning the same unit.
     */
    fun pickUnit(list: List<*>): RouteUnit? {
        val allowedList = availableUnits(list)
        if (allowedList.size < 2) {
            return ListUtils.firstOrDefault(allowedList, null) as RouteUnit?
        }
        Collections.sort(allowedList, SortComparator(2))
        // calculate top equal priority unit.
        val groupUnits = ArrayList<Pair<String, Int>>()
        val currentPriority = allowedList[0].priority
        for (i in 0 until allowedList.size) {
            val unit = allowedList[i]
            if (currentPriority == unit.priority) {
                val pair: Pair<String, Int> = Pair(unit.name, unit.weight)
                groupUnits.add(pair)
            } else {
                if (groupUnits.size == 1) {
                    return allowedList[0]
                }
                break
            }
        }
        // Keys are lists of android.util.Pair, whose equality compares both name and weight, so a
        // run with any changed weight gets a new pick.
        val cache = holder as HashMap<List<Pair<String, Int>>, RouteUnit?>
        val cachedUnit: RouteUnit? = cache[groupUnits]
        if (cachedUnit != null) {
            return cachedUnit
        }
        // cal total random size.
        val groupUnitList = allowedList.subList(0, groupUnits.size)
        var total = 0
        for (i in 0 until groupUnitList.size) {
            total += groupUnitList[i].weight
        }
        // randomly get one unit.
        var result: RouteUnit? = null
        // Example: weights 1 and 3 give total 4; a draw of 0 picks the first unit, 1 to 3 the
        // second. total must be positive, as Random.nextInt rejects a bound of 0 or less.
        val draw = (resolver as Random).nextInt(total)
        var runningTotal = 0
        for (i in 0 until groupUnitList.size) {
            val unit = groupUnitList[i]
            runningTotal += unit.weight
            if (draw < runningTotal) {
                result = unit
                break
            }
        }
        if (result == null) {
            // Reached only when no running total exceeds the draw.
            result = ListUtils.last(groupUnitList) as RouteUnit?
        }
        cache[groupUnits] = result
        // return the result.
        return result
    }

    companion object {
        private const val KEY_EMAS_PUSH_NOTIFY_GROUP_EXT = "emas_group"

        /**
         * Volatile so that the double-checked creation in getInstance hands other threads a fully
         * built instance.
         */
        @Volatile
        @JvmField
        var sInstance: PushHelper? = null

        @JvmField
        var sContextInstance: PushHelper? = null

        /**
         * Returns sContextInstance, not the sInstance that getInstance creates, and throws
         * IllegalStateException while it is null.
         */
        @JvmStatic
        fun requireInstance(): PushHelper =
            sContextInstance
                ?: throw IllegalStateException("The static method getInstance(Context context, String packageName) should be called before calling getInstance()")

        @JvmStatic
        fun getInstance(context: Context): PushHelper {
            if (sInstance == null) {
                synchronized(PushHelper::class.java) {
                    if (sInstance == null) {
                        sInstance = PushHelper(context)
                    }
                }
            }

            return sInstance!!
        }

        @JvmStatic
        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("mipush", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun removeExpired(currentTime: Long, map: HashMap<Any?, Long>) {
            val expiredKeys = ArrayList<Any?>()
            val iterator: Iterator<MutableMap.MutableEntry<Any?, Long>> =
                map.entries.iterator()
            while (iterator.hasNext()) {
                val entry: MutableMap.MutableEntry<Any?, Long> =
                    iterator.next()
                if (entry.value <= currentTime) {
                    expiredKeys.add(entry.key)
                }
            }
            for (i in 0 until expiredKeys.size) {
                val key: Any? = expiredKeys[i]
                map.remove(key)
            }
        }

    }

    @Throws(IOException::class)
    constructor(socket: Socket) {
        // The source and sink receive this instance after source holds the socket, so they can
        // reach it through this object.
        kind = 2
        source = socket
        holder = AtomicInteger()
        extra = SocketSource(this)
        resolver = SocketSink(this)
    }

    constructor(
        executorProvider: InstanceProvider<*>,
        registryProvider: InstanceProvider<*>,
        schedulerHandler: EventHandler,
        eventLogProvider: InstanceProvider<*>
    ) {
        // Keeps the providers unresolved; get() resolves them again on every call.
        kind = 1
        source = executorProvider
        holder = registryProvider
        extra = schedulerHandler
        resolver = eventLogProvider
    }

    constructor(context: Context) {
        // Fills RegisterInfo with defaults, then overwrites each field from preferences with the
        // same defaults for missing keys, so a first start is valid, unpaused, envType 1, with
        // null ids.
        kind = 0
        source = context

        val registerInfo = RegisterInfo()
        registerInfo.valid = true
        registerInfo.paused = false
        registerInfo.envType = 1
        registerInfo.context = context
        // init register info
        holder = registerInfo

        extra = HashMap<String, Long>()
        val sharedPrefs = getPrefs(context)
        val info: RegisterInfo = holder as RegisterInfo
        info.appId = sharedPrefs.getString("appId", null)
        info.appToken = sharedPrefs.getString("appToken", null)
        info.regId = sharedPrefs.getString("regId", null)
        info.regSecret = sharedPrefs.getString("regSec", null)
        info.versionName = sharedPrefs.getString("vName", null)
        info.valid = sharedPrefs.getBoolean("valid", true)
        info.paused = sharedPrefs.getBoolean("paused", false)
        info.envType = sharedPrefs.getInt("envType", 1)
        info.regResource = sharedPrefs.getString("regResource", null)

        sharedPrefs.getString("appRegion", null)
    }

    constructor(analytics: Analytics) {
        // Binds to the Analytics instance shared by the package and to the app's ContentResolver.
        // analytics.context must be a Context here, while deleteUpTo and pullRecords cast the
        // shared instance's context to the table Uri.
        kind = 11

        val appContext = analytics.context as Context
        // The ContentResolver that deleteUpTo and pullRecords use for every delete and query.
        this.resolver = appContext.contentResolver
        this.extra = appContext.getDatabasePath("cdpdata")

        val packageName: String? = (analytics.context as Context).packageName

        // Analytics.packageInstance is created on first use with the package name and reused by
        // later instances.
        if (Analytics.packageInstance == null)
            Analytics.packageInstance = Analytics(packageName)

        this.source = Analytics.packageInstance
        val applicationContext: Context = appContext.applicationContext

        val resolverHolder = ResolverHolder()
        resolverHolder.resolver = applicationContext.contentResolver
        holder = resolverHolder
    }
}
