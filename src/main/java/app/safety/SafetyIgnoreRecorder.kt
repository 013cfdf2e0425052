package app.safety

import app.database.ActionRequest
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The white list page's database calls: each takes an entry off the stored ignore lists through
 * the repository, by running the matching record coroutine in the caller's coroutine.
 */
internal class SafetyIgnoreRecorder {
    /** Removes the ignored app [pkg] (it was uninstalled). */
    suspend fun recordVirusName(pkg: String?) = run(RecordVirusName(pkg, null))

    /** Removes the ignored developer-options entry (they were turned off). */
    suspend fun recordVirusFlagOne(arity: Int) = run(RecordVirusFlagOne(arity, null))

    /** Removes the ignored file [path] (it was deleted). */
    suspend fun recordVirusPath(path: String) = run(RecordVirusPath(path, null))

    /** Takes [item] off the ignore list, so the next scan reports it again. */
    suspend fun recordVirusAction(item: ActionRequest) = run(RecordVirusAction(item, null))

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(block: Any) = coroutineScope {
        (block as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}

/** The white list page's name for the safety ignore-list records of the database. */
internal fun AppDatabase.appDao(): SafetyIgnoreRecorder = SafetyIgnoreRecorder()
