package app.battery

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the battery records stored under the fragment's day key (run on the IO dispatcher). */
class LoadYesterdayRecords(val fragment: BatteryYesterdayFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: BatteryYesterdayFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val day = fragment.dateText ?: return
        fragment.records = AppDatabase.getInstance().recordDao().findByDate(day)
    }
}
