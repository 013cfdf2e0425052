package notifytasks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notify2.notifyDeleteCoroutine
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The class form of notifyDeleteCoroutine that a swipe on the notifications list launches: removes
 * the swiped row from the list and its notification from the database.
 */
class NotifyItemTask(
    private val recyclerView: RecyclerView,
    private val view: View,
    private val fragment: NotifyFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = notifyDeleteCoroutine(recyclerView, view, fragment)
}
