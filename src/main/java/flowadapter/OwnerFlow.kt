/*
 * Flow adapter that calls owner.prepare on each collection, then collects the owner's states into
 * the same collector.
 */
package flowadapter

import flow.Flow
import flow.FlowCollector
import view.DataFlowOwner

/** The states of a [DataFlowOwner], loaded first if needed. */
class OwnerFlow(private val owner: DataFlowOwner) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        owner.prepare()
        owner.states().collect(collector)
    }
}
