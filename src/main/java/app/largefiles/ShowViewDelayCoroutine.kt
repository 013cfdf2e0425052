/*
 * Waits 500 ms, then shows the delete screen's lottieView, doing nothing if the binding is null by
 * then.
 */
package app.largefiles

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowViewDelayCoroutine(fragment: LargeFilesDeleteFragment): suspend (CoroutineScope) -> Unit{
	val fragment: LargeFilesDeleteFragment
    init{
		this.fragment = fragment
	}
    override suspend fun invoke(scope: CoroutineScope){
		delay(500L)
		fragment.binding?.also {
			it.lottieView.visibility = View.VISIBLE
		}
	}
}
