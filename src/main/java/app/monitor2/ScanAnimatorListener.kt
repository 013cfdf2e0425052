package app.monitor2

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.navigation.y_2
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment

/**
 * Animator listener that shows [drawable] in the animation view when the
 * animation starts and, once it ends, loads the next image while
 * [AppMonitorScanFragment.isFirstRun] is set.
 */
class ScanAnimatorListener(
    private val views: y_2,
    private val drawable: Drawable,
    private val fragment: AppMonitorScanFragment
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Clears loadingImage on every end and chains to the next image only while isFirstRun holds;
     * once scanSupervisor clears it, the sequence stops after the current image.
     */
    override fun onAnimationEnd(animation: Animator) {
        fragment.loadingImage = false
        if (fragment.isFirstRun) {
            fragment.loadNextImage()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        (views.c as ImageView).setImageDrawable(drawable)
    }
}
