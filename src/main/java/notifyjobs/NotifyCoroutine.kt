package notifyjobs

import analytics.navigateIfNeeded
import app.dialogs.BackDialogFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Confirmed exit from the notification list while it still holds rows: the list is left for
 * MainFragment, as checkEmptyAndExit does when the list is empty. Navigation failures are printed
 * and swallowed, leaving the user on the list.
 */
class NotifyCoroutine(
    private val dialog: BackDialogFragment,
    private val fragment: NotifyFragment,
) : suspend (CoroutineScope) -> Unit {
    constructor(dialog: BackDialogFragment, fragment: NotifyFragment, completion: Continuation<*>?) :
        this(dialog, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            c_2.h(fragment)?.navigateIfNeeded(R.id.MainFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
