/*
 * Wraps one object in value and lets the integer kind decide what that object is and which
 * interface methods apply to it. Each constructor fixes kind and fills value. Kind 19 takes a
 * read-only copy of a config map, kinds 25 and 27 wrap helpers, and the int-only constructor
 * builds an empty container for the kinds it lists. Methods cast value to the type they expect, so
 * each must be called only on a holder built for the matching kind, or the cast throws
 * ClassCastException. onSuccess, onFailure and toString branch on kind themselves; the other
 * methods rely on the caller choosing the right holder.
 */
package app.runtime

import analytics2.Analytics

import atomic.StateCell

import app.option.CacheKeyUpdater

import chars.CharTable

import config.ConfigBuilder

import analytics.event.ActivityLifecycleDispatcher

import app.adapter.EventHandler

import flags.FlagCollector

import flow.Markers

import gif.HeaderParser

import analytics.MultiTypeHolder

import jsonerror.JsonConfigException

import objects.InstanceFactory

import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel

import app.actionbar.OverflowMenuController

import inject.InstanceProvider

import app.dispatch.FutureCallback

import quirks.DeviceQuirkList

import result.ResultValue

import selection.SelectionBuilder
import selection.SelectionResult
import selection.SelectionTarget

import store.ClosedState
import store.FailedState
import store.InitialState
import store.LoadedState
import store.StoreState

import tasks.PendingTask

import widget.TextViewHelper

import android.util.SparseArray
import android.widget.TextView

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import com.xiaomi.push.service.module.PushChannelRegion

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.TimeUnit

/** Multi-purpose holder whose behaviour and stored [value] are selected by [kind]. */
class TaggedHolder : FutureCallback, InstanceProvider<Any>, CacheKeyUpdater<Any?>, InstanceFactory, MenuCallback {
    /**
     * Set once at construction; it picks both what value holds and the branch taken in onSuccess,
     * onFailure and toString.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, but every method casts it unchecked, so storing a different type here
     * breaks the methods that expect the original one.
     */
    @JvmField
    var value: Any? = null

    constructor(builder: ConfigBuilder) {
        kind = 19
        // The map is copied into a new HashMap before wrapping, so later changes to the builder do
        // not show through this holder.
        value = Collections.unmodifiableMap(HashMap(builder.values))
    }

    constructor(content: Any?, kind: Int) {
        this.kind = kind
        value = content
    }

    /**
     * Hands a parser back to the pool of a kind 14 holder, clearing its raw data and header first
     * so a pooled parser keeps no reference to its last input. It is synchronized because
     * ArrayDeque is not thread-safe.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun recycle(parser: HeaderParser) {
        parser.rawData = null
        parser.header = null
        (value as ArrayDeque<HeaderParser>).offer(parser)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> value = ArrayList<Any>()
            14 -> {
                // reading the table makes sure CharTable is initialized
                CharTable.VALUES
                // This pool is filled only through recycle.
                value = ArrayDeque<HeaderParser>(0)
            }
            12 -> value = SparseArray<Any>()
            11 -> value = ByteBuffer.allocate(8)
            // Kind 9 leaves value null here, so toString reports the region as null.
            9 -> {
            }
            8 -> value = HashMap<Any, Any>()
            3 -> value = FlagCollector(0)
            // This is null when the quirk list has no such quirk, which is why the cast is to a
            // nullable type.
            28 -> value = DeviceQuirkList.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            24 -> value = StateCell(InitialState.INSTANCE)
            else -> value = ActivityLifecycleDispatcher()
        }
    }

    companion object {
        /**
         * Volatile, so a holder assigned on one thread is seen fully by readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null
    }

    constructor(analytics: Analytics) {
        kind = 25
        value = MultiTypeHolder(analytics, 24)
    }

    constructor(view: TextView) {
        kind = 27
        value = TextViewHelper(view)
    }

    /**
     * Retries until the compare-and-set succeeds, recomputing from the latest state each time. For
     * example, if the cell holds a loaded state at version 3, a new state at version 5 replaces
     * it, while one at version 2 leaves version 3 in place.
     */
    fun updateState(newState: StoreState) {
        do {
            val cell = value as StateCell
            var current: Any? = cell.current()
            val currentState = current as StoreState?
            var next: Any? = when {
                // failed and initial states are always replaced
                currentState is FailedState || currentState == InitialState.INSTANCE -> newState
                // loaded state is replaced only by a newer version
                currentState is LoadedState -> if (newState.version > currentState.version) newState else currentState
                // A closed state is kept as is, so no later update replaces it.
                currentState is ClosedState -> currentState
                else -> throw NoWhenBranchMatchedException()
            }
            // Null on either side is swapped for Markers.NULL before the compare-and-set.
            val nullMarker = Markers.NULL
            if (current == null) {
                current = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!cell.compareAndSet(current, next))
    }

    fun setPaymentEnabled(value: Boolean) {
        (this.value as WebSettingsBoundaryInterface).setPaymentRequestEnabled(value)
    }

    private fun ignore(e: Throwable) {}

    /**
     * Builds an EnumMap from a type such as EnumMap<TimeUnit, String>. A raw type, or a key
     * argument that is not a Class (a wildcard or type variable), fails with JsonConfigException.
     */
    override fun construct(): Any {
        val type = value as Type
        if (type !is ParameterizedType) {
            throw JsonConfigException("Invalid EnumMap type: " + type.toString())
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonConfigException("Invalid EnumMap type: " + type.toString())
        }
        // the key type is only known at runtime; TimeUnit just satisfies the enum bound
        @Suppress("UNCHECKED_CAST")
        return EnumMap<TimeUnit, Any?>(keyType as Class<TimeUnit>)
    }

    /**
     * For a submenu, the root of its parent menu is closed with false before the close is
     * forwarded to the controller's callback, if one is set.
     */
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.findRoot().close(false)
        }
        val callback = (value as OverflowMenuController).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Returns false for the controller's own menu or when there is no callback; otherwise the
     * callback decides.
     */
    override fun onOpenSubMenu(subMenu: MenuModel?): Boolean {
        val presenter = value as OverflowMenuController
        if (subMenu === presenter.menu) {
            return false
        }
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu)
        }
        return false
    }

    override fun update(keyBytes: ByteArray, keyValue: Any?, messageDigest: MessageDigest) {
        val longValue = keyValue as Long?
        messageDigest.update(keyBytes)
        val buffer = value as ByteBuffer
        // The shared 8-byte buffer is locked, and its position is reset to 0 so that putLong
        // always fills bytes 0 to 7. Without the reset, a second call would overflow the buffer.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            messageDigest.update(buffer.putLong(longValue!!).array())
        }
    }

    /**
     * A false condition adds nothing.
     */
    fun addIf(flag: Int, condition: Boolean) {
        val flags = value as FlagCollector
        if (condition) {
            flags.add(flag)
            return
        }
    }

    fun currentState(): StoreState? {
        return (value as StateCell).current() as StoreState?
    }

    /**
     * Builds a result from the builder's current target and handler; either one may be null.
     */
    override fun get(): Any {
        val builder = value as SelectionBuilder
        return SelectionResult(builder.target as SelectionTarget?, builder.handler as EventHandler?)
    }

    /**
     * Kind 1 runs its pending task and ignores the result; any other kind completes its future
     * with the result.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                (value as PendingTask).run()
                return
            }
            else -> {
                val completer = value as Completer<Any?>
                try {
                    // If set throws, the exception is passed to setException, so the future still
                    // gets completed.
                    completer.set(result)
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return
            }
        }
    }

    /**
     * Only kinds 4 and 9 have their own text; every other kind uses the default Object string.
     */
    override fun toString(): String {
        when (kind) {
            4 -> {
                val text = "Value: " + (value as ResultValue?)
                return "[Result: <" + text + ">]"
            }
            9 -> {
                val buffer = StringBuffer("PushConfiguration{Region:")
                val region = value as PushChannelRegion?
                if (region == null) {
                    buffer.append("null")
                } else {
                    buffer.append(region.name)
                }
                return buffer.append(",mOpenHmsPush:false,mOpenFCMPush:false,mOpenCOSPush:false,mOpenFTOSPush:false}")
                    .toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Kind 1 drops the failure; any other kind fails its future with it.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            1 -> {
            }
            else -> {
                (value as Completer<Any?>).setException(e)
            }
        }
    }
}
