package clock

import android.view.View
import android.widget.TextView
import app.view.binding.AnimationStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun hideAfterDelay(binding: AnimationStateHolder) {
    delay(5000L)
    // Runs after five seconds, so the view must still be attached.
    val tv = binding.pivot as TextView
    tv.visibility = View.GONE
}

/** The clock page's call form for [hideAfterDelay], from the coroutine it launches. */
suspend fun CoroutineScope.hide(binding: AnimationStateHolder) = hideAfterDelay(binding)
