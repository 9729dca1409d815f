package view

import flow.Flow

/** Owns the states behind a data flow. */
interface DataFlowOwner {
    /** Loads the data once; a failed load is left in the states as a failure. */
    suspend fun prepare()

    /** The current state, then every newer one. */
    fun states(): Flow<Any?>
}
