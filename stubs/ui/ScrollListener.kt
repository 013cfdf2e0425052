// Stand-in for a library's scroll listener type (not identified, not served here).
package ui

import androidx.core.widget.NestedScrollView

interface ScrollListener {
    fun onScrolled(view: NestedScrollView, value: Int)
}
