/*
 * Shows a cleaned size as the DecimalFormat output followed by the suffix. For example, pattern
 * "0.0" with suffix "MB" turns 12.34f into "12.3MB". Both kinds format the same way.
 */
package app.alsalor

import app.view.binding.FullCleaningBinding
import java.text.DecimalFormat

class SizeTextUpdater(
    val binding: FullCleaningBinding,
    val format: DecimalFormat,
    val suffix: String,
    val kind: Int,
) :
    (Float) -> Unit {
    override fun invoke(size: Float) {
        when (kind) {
            0 -> {
                binding.cleanSizeText.text = format.format(size) + suffix
            }

            else -> {
                binding.cleanSizeText.text = format.format(size) + suffix
            }
        }
        return
    }
}
