package results

import android.view.View
import android.widget.LinearLayout
import app.view.binding.CleanResultBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Brings in the recommendations under a result: the result title (size and tip) fades in at once,
 * and once its count-up has had animDuration to run, the feature cards below slide up into view.
 */
class RecommendShowTask(
    private val fragment: ResultFragment,
    private val binding: CleanResultBinding,
    private val recommendLayout: LinearLayout
) : suspend (CoroutineScope) -> Unit {

    constructor(
        fragment: ResultFragment,
        binding: CleanResultBinding,
        recommendLayout: LinearLayout,
        completion: Continuation<*>?
    ) : this(fragment, binding, recommendLayout)

    override suspend fun invoke(scope: CoroutineScope) {
        recommendLayout.alpha = 0f
        recommendLayout.visibility = View.VISIBLE
        recommendLayout.animate().alpha(1f).setDuration(300L).start()
        delay(fragment.animDuration)
        val items = binding.llItem
        items.translationY = items.height.toFloat() / 4
        items.alpha = 0f
        items.visibility = View.VISIBLE
        items.animate().translationY(0f).alpha(1f).setDuration(400L).start()
    }
}
