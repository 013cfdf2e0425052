/*
 * Shows the ad-loading view for a fixed 1.7-second pause on the cleaning screen. It hides the
 * lottie view and tip text, starts the loading view, waits, then stops and hides the loading view
 * again.
 */
package app.alsalor

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import kotlinx.coroutines.delay

class AdLoadingAnimator(

    private val fragment: FullCleaningFragment

) {

    suspend fun run() {

        fragment.binding?.lottieView?.visibility = View.GONE

        fragment.binding?.let { binding ->

            val adLoadingView = binding.adLoadingView

            adLoadingView.visibility = View.VISIBLE

            binding.lottieView.visibility = View.INVISIBLE

            binding.cleanTipsText.visibility = View.INVISIBLE

            adLoadingView.start()

        }

        delay(1700)

        // The binding is read again after the delay because the fragment's views may be gone by
        // then; if so, the stop and hide are skipped.
        fragment.binding?.let { binding ->

            binding.adLoadingView.stop()

            binding.adLoadingView.visibility = View.GONE

        }

    }

}
