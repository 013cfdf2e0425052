package compression

import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPairFragment

/**
 * Told by the pair list when a pair's choice (keep the original or take the compressed copy)
 * changed. Kind 1 refreshes the savings tip (which also records whether anything is saved).
 */
class PairSelectionCallback(
    private val fragment: ImageCompressionPairFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(pair: Any?) {
        when (kind) {
            1 -> {
                fragment.updateTipsText()
            }
        }
    }
}
