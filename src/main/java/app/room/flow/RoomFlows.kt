/*
 * Turns a database query into a cold flow. It runs once on collection and again on each signal in
 * a conflated channel given to the table observer, querying on the database's executor and
 * emitting in the collector's context.
 */
package app.room.flow

import app.room.flow.BaseRoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

object RoomFlows {

    /**
     * Always observes outside a transaction, using the query executor.
     */
    @JvmStatic
    fun <ReturnType> createFlow(db: BaseRoomDatabase, tableNames: Array<String>,
                                callable: Callable<ReturnType>): Flow<ReturnType> =
        observeQuery(db, false, tableNames, callable)

    private fun < ReturnType> observeQuery(db: BaseRoomDatabase, inTransaction: Boolean,
                                 tableNames: Array<String>, callable : Callable<ReturnType>,
            ): Flow<ReturnType> = flow {
        // Conflation merges signals that arrive during a query into one re-run rather than
        // queueing each.
        val evenUpdate = Channel<Unit>(CONFLATED)

        val observer = InvalidationObserver(evenUpdate, tableNames)

        evenUpdate.trySend(Unit) // Initial signal to perform first query.

        val flowContext = coroutineContext

        // Dispatchers are created once per database and cached in its backing field map.
        val dispatcher = if (inTransaction) {
            db.backingFieldMap.getOrPut("TransactionDispatcher") { db.transactionExecutor.asCoroutineDispatcher() }
        } else {
            db.backingFieldMap.getOrPut("QueryDispatcher") { db.queryExecutor.asCoroutineDispatcher() }
        } as CoroutineDispatcher

        withContext(dispatcher) {
            db.invalidationTracker.addObserver(observer)
            try {
                // Iterate until cancelled, re-running the query on each invalidation signal
                // and emitting the result in the collector's context.
                for (signal in evenUpdate) {
                    val value = callable.call()
                    // Switching back is required because emitting from the dispatcher's context
                    // would break the flow's context-preservation rule and throw.
                    withContext(flowContext) {
                        emit(value)
                    }
                }
            } finally {
                // Runs on cancellation or a failing query alike, so the observer is removed
                // whenever collection ends.
                db.invalidationTracker.removeObserver(observer)
            }
        }
    }
}
