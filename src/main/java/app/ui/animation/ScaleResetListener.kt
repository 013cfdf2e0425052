package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.luck.picture.lib.PictureSelectorPreviewFragment as ReorderListFragment

/**
 * Ends one half of the gallery item's drag scale: after the grow (kind 0) the drop may shrink it
 * back, after the shrink (kind 1) the next drag may grow it again.
 */
class ScaleResetListener(private val callback: ReorderTouchCallback, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val fragment = callback.target as ReorderListFragment
        when (kind) {
            0 -> fragment.pendingScaleUp = true
            else -> fragment.pendingScaleDown = true
        }
    }
}
