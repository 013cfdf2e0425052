package scan

import app.clean.scan.SizeLabelUpdater
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Started when the app clean list opens: shows the total the scan found as a number and a unit in
 * the page header ([SizeLabelUpdater]).
 */
class ScannedPageTask(
    private val fragment: AppCleanScannedFragment,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: AppCleanScannedFragment, completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        SizeLabelUpdater(fragment, null).invokeSuspend(Unit)
    }
}
