/*
 * Exposes some source's data as a flow of any element type.
 */
package view

import flow.Flow

/** Offers its data as a flow. */
interface DataFlowSource {
    fun getData(): Flow<*>
}
