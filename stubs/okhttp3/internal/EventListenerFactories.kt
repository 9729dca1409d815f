// Stands in for OkHttp's internal EventListener.asFactory lambda as bundled in the app.
@file:JvmName("EventListenerFactories")

package okhttp3.internal

import okhttp3.Call
import okhttp3.EventListener

/** The listener for a new call: every call gets the same listener. */
fun b(listener: EventListener, call: Call): EventListener = listener
