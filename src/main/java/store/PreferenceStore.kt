package store

import view.DataFlowSource

/** A data store: its data as a flow, changed only through [collectFlow]. */
interface PreferenceStore : DataFlowSource {
    /** Replaces the data with transform(current data) and returns the new data. */
    suspend fun collectFlow(transform: suspend (Any?) -> Any?): Any?
}
