/*
 * A flow collector that maps each value before passing it downstream, with the mapping chosen by
 * kind.
 */
package collectors

import flow.FlowCollector
import store.FailedState
import store.LoadedState

/**
 * Passes values on after mapping them by [kind]. Kind 1 turns store states into data: a loaded
 * state gives its value, a failed one throws its error, others are dropped. Other kinds pass
 * values unchanged.
 */
class MappingCollector(downstream: FlowCollector<Any?>, private val kind: Int) : w6.TransformingCollector(downstream) {
    override fun map(value: Any?): Any? {
        if (kind != 1) {
            return value
        }
        // Throwing the failed state's error ends the collection with that error instead of passing
        // a value on.
        return when (value) {
            is LoadedState -> value.value
            is FailedState -> throw value.error
            else -> SKIP
        }
    }
}
