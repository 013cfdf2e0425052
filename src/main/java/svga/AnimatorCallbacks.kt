/*
 * Routes Animator lifecycle events to one of two targets picked by the constructor: an
 * SVGAImageView (kind 0) or a RatingDialog (kind 1). Each callback branches on kind, and the SVGA
 * branches return or do nothing once the weakly held view is gone. For the dialog, only the end of
 * the animation triggers any action.
 */
package svga

import android.animation.Animator
import android.view.View
import app.dialogs.RatingDialog
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference

class AnimatorCallbacks : Animator.AnimatorListener {
    /**
     * Weak reference to the SVGA view (kind 0) or the rating dialog (kind 1).
     */
    val target: Any
    val kind: Int

    constructor(view: SVGAImageView) {
        kind = 0
        // Held weakly so this listener does not keep the view alive; the dialog in kind 1 is held
        // directly.
        this.target = WeakReference(view)
    }

    constructor(target: RatingDialog) {
        kind = 1
        this.target = target
    }


    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                val im = (target as WeakReference<*>).get() as SVGAImageView?
                if (im != null) {
                    SVGAImageView.m
                }
            }

            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val i = (target as WeakReference<*>).get() as SVGAImageView?
                if (i == null) {
                    return
                }
                SVGAImageView.b(i)
            }

            else -> {
                val ff = target as RatingDialog
                // Hides the placeholder and starts the Lottie view looping indefinitely (repeat
                // count -1); the ?. calls skip each step while binding is null.
                ff.binding?.placeholder?.visibility = View.GONE
                ff.binding?.lottie?.repeatCount = -1
                ff.binding?.lottie?.visibility = View.VISIBLE
                ff.binding?.lottie?.playAnimation()
            }
        }

    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> {
                val im = (target as WeakReference<*>).get() as SVGAImageView? ?: return
                im.callback
            }

            else -> {}
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                val im = (target as WeakReference<*>).get() as SVGAImageView?
                if (im != null) {
                    SVGAImageView.m
                }
            }

            else -> {}
        }
    }
}
