/*
 * Creates objects for the large-files list screen by mode. Mode 0x00 gives a delete dialog whose
 * cancel does nothing and whose confirm runs LargeFilesUpdater in mode 0x00. Mode 0x01 gives a
 * LargeFilesAdapter, and other modes the callback with code 0x1B.
 */
package app.largefiles

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment
import adapters.BackPressCallback as LargeFilesAdapterFactory
import app.dialogs.LargeFilesDeleteDialogFragment

class LargeFilesFactory(fragment: LargeFilesFragment, mode: Int): () -> Any?{
	val mode: Int
    val fragment: LargeFilesFragment
	override fun invoke(): Any?{
		when(mode){
			0x00 -> {
				val result = LargeFilesDeleteDialogFragment()
				result.also {
					it.onCancel = ItemFilterLambda.NO_OP
					it.onConfirm = LargeFilesUpdater(fragment,0x00)
				}
				return result
			}
			0x01 -> {
				// Null when the fragment has no context, for example before attach or after
				// detach.
				return fragment.context?.let { LargeFilesAdapter(it) }
			}
			else -> {
				return LargeFilesAdapterFactory(0x1B,fragment)
			}
		}
	}
	init{
		this.mode = mode
		this.fragment = fragment
	}
}
