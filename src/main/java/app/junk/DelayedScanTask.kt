package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import databinding.FragmentJunkScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ZenbeBexFragment.updateScanAfterShortDelay(model: FragmentJunkScanBinding) {
    // The shortest of the 200, 400 and 600 ms staggered updates.
    delay(200L)
    withContext(Dispatchers.Main) {
        updateScanUi(model)
    }

}
