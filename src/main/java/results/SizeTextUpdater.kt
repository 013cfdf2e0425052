package results

import analytics.FileSizeFormatter
import app.view.binding.CleanResultBinding
import java.text.DecimalFormat

/**
 * Frame listener of the result screen's size count-ups: each animated byte count is formatted
 * into resultSize. Kind 2 (the cleaned size of deep, screenshot and app cleans) shows the number
 * only, as its start text does; kinds 3 (image compression), 4 (junk), 5 (large files) and 6
 * (video compression) show the number with its unit.
 */
class SizeTextUpdater(
    private val binding: CleanResultBinding,
    private val format: DecimalFormat,
    private val kind: Int
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val size = FileSizeFormatter.format(value.toLong())
        binding.resultSize.text = when (kind) {
            2 -> format.format(size.size)
            else -> format.format(size.size) + " " + size.unit
        }
    }
}
