/*
 * Mode 0x00 returns the callback imported as LargeFilesAdapterFactory, with code 0x1A. Any other
 * mode queues DeleteStartCoroutine through launchWhenStarted, so it runs only while the screen is
 * at least started, and returns Unit.
 */
package app.largefiles

import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import adapters.BackPressCallback as LargeFilesAdapterFactory

class LargeFilesDeleteFactory(fragment: LargeFilesDeleteFragment, mode: Int): () -> Any{
	val mode: Int
    val fragment: LargeFilesDeleteFragment
	override fun invoke(): Any{
		when(mode){
			0x00 -> {
				return LargeFilesAdapterFactory(0x1A,fragment)
			}
			else -> {
				fragment.lifecycleScope.launchWhenStarted(DeleteStartCoroutine(fragment))
				return Unit
			}
		}
	}
	init{
		this.mode = mode
		this.fragment = fragment
	}
}
