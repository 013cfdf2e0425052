/*
 * On start type 1, logs success, launches media deletion on IO without waiting, and shows the view
 * model's saved size; any other start type goes straight to the finish-and-navigate path.
 */
package app.imagecompress

import analytics.AnalyticsLogger
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCleanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ImageCompressionCleanCoroutine(fragment: ImageCompressionCleanFragment) {
    if (fragment.startType == 1) {
        AnalyticsLogger.logEvent("COM_REPLACE_SUC")
        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = DeleteMediaCoroutine(fragment)
        )
        // Shown right away, while the deletion launched above may still be running.
        val scanDuration = fragment.viewModel.savedSize
        fragment.showCleanedSize(scanDuration)
    } else {
        fragment.showFinishedAndNavigate()
    }
}
