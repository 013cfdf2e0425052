package app.notify

import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import settings.SettingsHolder
import kotlin.coroutines.Continuation

internal suspend fun NotifyClearFragment.notifyLoad() {
    // Counting finishes on IO before the animation starts; no animation starts without a binding.
    kotlinx.coroutines.withContext(Dispatchers.IO) {
        countNotify()
    }
    try {
        if (binding != null) {
            clearJob = lifecycleScope.launchWhenStarted { notifyAnimation() }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Clears the collected notifications (DELETE FROM Notify through the Notify DAO's shared
 * statement, in one transaction) and returns how many rows went. Must run off the main thread.
 */
internal fun NotifyClearFragment.countNotify(): Int {
    val dao = SettingsHolder.getInstance().getPrivacyInfo()
    val database = dao.database
    database.assertNotSuspendingTransaction()
    val statement = dao.updateStatement
    // Acquired before the transaction and released in finally, so the shared statement is
    // returned even when the delete throws; without setTransactionSuccessful it rolls back.
    val sqlStatement = statement.acquire()
    database.beginTransaction()
    try {
        val count = sqlStatement.executeUpdateDelete()
        database.setTransactionSuccessful()
        return count
    } finally {
        database.endTransaction()
        statement.release(sqlStatement)
    }
}

/** The clear screen's loading coroutine, launched on the main dispatcher from onViewCreated. */
class NotifyLoadCoroutine(private val fragment: NotifyClearFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: NotifyClearFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.notifyLoad()
}
