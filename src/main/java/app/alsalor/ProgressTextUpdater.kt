/*
 * Shows cleaning progress as a count over a fixed total, e.g. 3 of 10 as "3/10".
 */
package app.alsalor

import app.view.binding.FullCleaningBinding

class ProgressTextUpdater(val binding: FullCleaningBinding, val total: Int) :
    (Int) -> Unit {
    override fun invoke(progress: Int) {
        binding.cleanSizeText.text = "$progress/$total"
        return
    }
}
