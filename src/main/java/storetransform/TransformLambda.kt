/*
 * Wraps a suspend transform as a suspend function value and hands back any Map result as an
 * unmodifiable copy.
 */
package storetransform

import java.util.Collections

/**
 * The update handed to a store: applies [transform] and gives a map back read-only, so the stored
 * data cannot be changed behind the store. [completion] is the caller's slot for a continuation
 * and is not read.
 */
class TransformLambda(private val transform: suspend (Any?) -> Any?, private val completion: Any?) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(data: Any?): Any? {
        val updated = transform(data)
        // Copying into a HashMap first means later changes to the map the transform returned do
        // not reach the result. Results that are not maps pass through unchanged.
        return if (updated is Map<*, *>) Collections.unmodifiableMap(HashMap(updated)) else updated
    }
}
