/*
 * Resets the state of an object when one of its animations ends, with the mode picking the object
 * type and what is reset. Mode 0 clears a ReorderListFragment flag, and mode 1 flushes a
 * DeferredUpdater and then detaches itself. Modes 2 and 3 null out non-public animator fields in
 * Material and AppCompat classes by reflection, and mode 4 resets clock state and starts
 * autoHideAfterDelay. Any other mode copies a ToggleRow's checked state to its toggle and starts
 * the row's animator.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.lifecycle.lifecycleScope
import app.view.row.ToggleRow
import app.update.DeferredUpdater
import clock.autoHideAfterDelay
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment
import com.luck.picture.lib.PictureSelectorPreviewFragment as ReorderListFragment
import kotlinx.coroutines.launch

/**
 * target is typed Any and cast per mode, so the caller must pair each mode with the matching
 * target type or the cast throws.
 */
class ScaleAnimatorListener(val target: Any, val mode: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> {
                (target as ReorderListFragment).pendingFlag = false
            }
            1 -> {
                val actionBarOverlayLayout = target as DeferredUpdater
                actionBarOverlayLayout.flush()
                // Detaching itself stops a later run of the same animator from flushing again.
                animator.removeListener(this)
            }
            2 -> {
                // Clears the behavior's stored animator after it finishes.
                setField(target as HideBottomViewOnScrollBehavior<*>, HideBottomViewOnScrollBehavior::class.java, "currentAnimator", null)
            }
            3 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                setField(actionBarOverlayLayout, ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator", null)
                setField(actionBarOverlayLayout, ActionBarOverlayLayout::class.java, "mAnimatingForFling", false)
            }
            4 -> {
                super.onAnimationEnd(animator)
                val clockFragment = target as ClockFragment
                clockFragment.spareFlag = true
                clockFragment.spareCounter = 0
                // The launch is tied to the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                clockFragment.lifecycleScope.launch { clockFragment.autoHideAfterDelay() }
            }
            else -> {
                val checkableRow = target as ToggleRow
                checkableRow.toggle.isChecked = checkableRow.checked
                checkableRow.animator.start()
            }
        }
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so mode 3 writes the same two values again
     * there.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (mode) {
            3 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                setField(actionBarOverlayLayout, ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator", null)
                setField(actionBarOverlayLayout, ActionBarOverlayLayout::class.java, "mAnimatingForFling", false)
            }
            else -> super.onAnimationCancel(animator)
        }
    }

    /** Sets a field the library keeps non-public (no public setter does it). */
    private fun setField(owner: Any, type: Class<*>, name: String, value: Any?) {
        // getDeclaredField looks only at fields declared on type itself, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        field.set(owner, value)
    }
}
