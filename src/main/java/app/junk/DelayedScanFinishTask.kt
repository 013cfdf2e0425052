package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import databinding.FragmentJunkScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ZenbeBexFragment.updateScanAfterLongDelay(model: FragmentJunkScanBinding) {
    // The longest of the 200, 400 and 600 ms staggered updates.
    delay(600L)
    withContext(Dispatchers.Main) {
        updateScanUi(model)
    }

}
