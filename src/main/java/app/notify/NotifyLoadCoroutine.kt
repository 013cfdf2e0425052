package app.notify

import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment
import kotlinx.coroutines.Dispatchers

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
