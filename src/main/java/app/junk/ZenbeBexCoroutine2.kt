/*
 * Logs JUNK_INT_TIMEOK and then suspends in fragment.awaitShown, passing two permission-helper
 * objects, JunkAnalyticsAction, and a single listener that fills two argument positions.
 */
package app.junk

import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import app.dialogs.BackDialogFragment
import kotlinx.coroutines.CoroutineScope

class ZenbeBexCoroutine2(
    private val fragment: MireRiaFragment,
    private val dialog: BackDialogFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listener = androidx.navigation.l_2(11, dialog, fragment)
        fragment.javaClass
        AnalyticsLogger.logEvent("JUNK_INT_TIMEOK")
        fragment.awaitShown(
            StoragePermissionFragmentHelper(1, null),
            StoragePermissionFragmentHelper2(1, null),
            listener,
            JunkAnalyticsAction,
            listener
        )
    }
}
