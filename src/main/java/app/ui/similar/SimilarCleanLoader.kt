/*
 * Runs the clean animation. When the storage view model's elapsedTime is positive, it starts
 * SelectedPathsCoroutine on IO, counts the formatted size down to zero, and plays
 * storage_clean.svga for 4 s. It then hands over to SimilarCleanDoneCoroutine; otherwise it goes
 * to that step at once.
 */
package app.ui.similar

import analytics.FileSizeFormatter
import analytics.NavigationHelper
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dispatch2.HomeScanCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import app.similar.SelectedPathsCoroutine
import app.similar.SimilarViewModel
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimilarCleanLoader(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment,
                         private val binding: app.view.binding.FullCleaningBinding) {

    suspend fun run() {
        val elapsedTime = (fragment.sharedViewModel.value as StorageViewModel).elapsedTime
        // Zero or negative means there is nothing to animate, so the done step launches
        // immediately.
        if (elapsedTime <= 0) {
            fragment.lifecycleScope.launch {
                SimilarCleanDoneCoroutine(fragment).run()
            }
            return
        }
        val similarViewModel: SimilarViewModel = fragment.viewModel.value as SimilarViewModel
        // Runs in the view model's scope on IO, at the same time as the animation below.
        similarViewModel.viewModelScope.launch(Dispatchers.IO) {
            SelectedPathsCoroutine(similarViewModel).run()
        }
        try {
            val result = FileSizeFormatter.format(elapsedTime)
            val unit = result.unit
            val df = java.text.DecimalFormat("0.00")
            // FLOOR stops the shown number from rounding up; for example, 1.239 shows as 1.23.
            df.roundingMode = java.math.RoundingMode.FLOOR
            // Counts from result.value down to 0 over 4000 ms, the same span as the delay below.
            NavigationHelper.animateNumber(fragment, result.value, 0.0f, 2000 * 2L, HomeScanCallback(binding, df, unit, 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fragment.binding?.apply {
            svgaImageView.setVisibility(android.view.View.VISIBLE)
            fragment.binding?.svgaImageView?.let {
                NavigationHelper.playSvga(it, "storage_clean.svga")
            }
            NavigationHelper.runDelayed(fragment,2 * 2000L) { svgaImageView.stopAnimation(true) }
        }
        kotlinx.coroutines.delay(2 * 2000L)
        fragment.lifecycleScope.launch {
            SimilarCleanDoneCoroutine(fragment).run()
        }
    }
}
