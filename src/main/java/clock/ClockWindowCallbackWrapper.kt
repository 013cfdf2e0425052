/*
 * Wraps the window's callback so that touching the clock page cancels its pending auto-hide, while
 * every call still reaches delegate. Only dispatchTouchEvent adds behaviour: on down, move and up
 * it clears the fragment's spareFlag and spareCounter before passing the event on. Every other
 * override just returns the delegate's answer unchanged.
 */
package clock

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment

class ClockWindowCallbackWrapper(
    val fragment: ClockFragment,
    val delegate: Window.Callback,
) : Window.Callback {
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return delegate.dispatchGenericMotionEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return delegate.dispatchKeyEvent(event)
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
        return delegate.dispatchKeyShortcutEvent(event)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return delegate.dispatchPopulateAccessibilityEvent(event)
    }

    /**
     * With spareFlag false, autoHideAfterDelay breaks on its next check without starting
     * flipBackAnimator. Zeroing spareCounter means a later run counts its five ticks from the
     * start; without the reset, a run could reach 5 early. Other actions such as ACTION_CANCEL
     * leave both fields alone.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action

        when (action) {
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_DOWN,
            -> {
                // isAdded keeps a fragment that has left its activity, while this wrapper stays
                // installed on the window, from having its fields changed.
                if (fragment.isAdded) {
                    fragment.spareFlag = false
                    fragment.spareCounter = 0
                }
            }
            // The up branch repeats the down and move reset, so a touch that ends after a tick
            // still leaves the counter at 0.
            MotionEvent.ACTION_UP -> {
                if (fragment.isAdded) {
                    fragment.spareFlag = false
                    fragment.spareCounter = 0
                }
            }
        }
        // The event is always forwarded after the reset, so the page's views still get every
        // touch.
        return delegate.dispatchTouchEvent(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
        return delegate.dispatchTrackballEvent(event)
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        delegate.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        delegate.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        delegate.onAttachedToWindow()
    }

    override fun onContentChanged() {
        delegate.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu?): Boolean {
        return delegate.onCreatePanelMenu(featureId, menu)
    }

    override fun onCreatePanelView(featureId: Int): View? {
        return delegate.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        delegate.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem?): Boolean {
        return delegate.onMenuItemSelected(featureId, item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        return delegate.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu?) {
        delegate.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu?): Boolean {
        return delegate.onPreparePanel(featureId, view, menu)
    }

    override fun onSearchRequested(): Boolean {
        return delegate.onSearchRequested()
    }

    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
        return delegate.onSearchRequested(searchEvent)
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        delegate.onWindowAttributesChanged(attrs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegate.onWindowFocusChanged(hasFocus)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): android.view.ActionMode? {
        return delegate.onWindowStartingActionMode(callback)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): android.view.ActionMode? {
        return delegate.onWindowStartingActionMode(callback, type)
    }
}
