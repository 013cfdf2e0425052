/*
 * Shows the ad-loading animation on the delete screen for 0x06A4 ms (1700 ms), hiding the other
 * animation and the size text meanwhile. It then stops and hides the loading view.
 */
package app.largefiles

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.delay

class ShowAdLoadingCoroutine(fragment: LargeFilesDeleteFragment): suspend () -> Unit{
	val fragment: LargeFilesDeleteFragment
    init{
		this.fragment = fragment
	}
    override suspend fun invoke(){
		fragment.binding?.also {
			it.lottieView.visibility = View.GONE
			it.adLoadingView.apply {
				visibility = View.VISIBLE
				it.lottieView.visibility = View.INVISIBLE
				it.cleanSizeText.visibility = View.INVISIBLE
				start()
			}
		}
		delay(0x06A4L)
		// Binding is read again after the wait, since it may be null by then.
		fragment.binding?.also {
			it.adLoadingView.stop()
			it.adLoadingView.visibility = View.GONE
		}
	}
}
