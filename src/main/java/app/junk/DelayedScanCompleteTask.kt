package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import databinding.FragmentJunkScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ZenbeBexFragment.updateScanAfterDelay(model: FragmentJunkScanBinding) {
    // The middle step of the 200, 400 and 600 ms staggered updates.
    delay(400L)
    withContext(Dispatchers.Main) {
        updateScanUi(model)
    }

}
