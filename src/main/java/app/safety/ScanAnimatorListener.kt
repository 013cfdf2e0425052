/*
 * Animation listener for the scan panel that acts only when the animation ends. If developer mode
 * is enabled the panel's risk count reads 1; otherwise the text is left as it was.
 */
package app.safety

import android.animation.Animator
import app.compat.ItemPanelBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment
import settings.SettingsHolder as AppGlobals
import utils.DeviceUtils

internal class ScanAnimatorListener(
    private val binding: ItemPanelBinding,
    private val fragment: SafetyEngineScanFragment
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Developer options count as one risk
        if (DeviceUtils.isDeveloperModeEnabled(AppGlobals.context())) {
            binding.riskCountText.text = "1"
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
