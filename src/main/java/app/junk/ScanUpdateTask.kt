package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import databinding.FragmentJunkScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZenbeBexFragment.updateScanNow(model: FragmentJunkScanBinding) {
    // updateScanUi must run on Main; callers may be on another dispatcher.
    withContext(Dispatchers.Main) {
        updateScanUi(model)
    }

}
