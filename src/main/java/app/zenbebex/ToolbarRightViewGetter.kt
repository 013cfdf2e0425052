/*
 * Returns one view from the AppToolbarRight binding, picked by kind on each invoke. Kinds 0 to 2
 * each name a view, and any other kind returns navigateLayout.
 */
package app.zenbebex

import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbarRight

class ToolbarRightViewGetter(private val toolbar: AppToolbarRight, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> toolbar.binding.backBtn
            1 -> toolbar.binding.navigateBtn
            2 -> toolbar.binding.navigateBtnTips
            else -> toolbar.binding.navigateLayout
        }
    }
}
