/*
 * Returns one view from the AppToolbar binding, picked by kind on each invoke. Kinds 0 to 4 each
 * name a view, and any other kind, negatives included, returns tvSkipBtn.
 */
package app.zenbebex

import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar

class ToolbarViewGetter(private val toolbar: AppToolbar, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> toolbar.binding.backBtn
            1 -> toolbar.binding.flNavigate
            2 -> toolbar.binding.navigateBtn
            3 -> toolbar.binding.navigateBtnTips
            4 -> toolbar.binding.toolBtn
            else -> toolbar.binding.tvSkipBtn
        }
    }
}
