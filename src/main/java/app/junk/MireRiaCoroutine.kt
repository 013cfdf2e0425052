package app.junk

import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment

class MireRiaCoroutine(
    private val fragment: MireRiaFragment,
) {
    fun start() {
        // Navigation waits until the fragment is at least STARTED.
        fragment.lifecycleScope.launchWhenStarted {
            NavigateToResult(fragment)
        }
    }
}
