package util

import androidx.core.widget.NestedScrollView

/**
 * Scroll listeners of the home screen, picked by kind. Kind 1 takes the place of the scroll-hint
 * listener once the hint is cleared: later scrolls no longer touch the hint flag, and the view only
 * keeps its last scroll position.
 */
class ScrollListeners(val kind: Int) : NestedScrollView.OnScrollChangeListener {
    var lastScrollY = 0

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            1 -> lastScrollY = scrollY
        }
    }
}
