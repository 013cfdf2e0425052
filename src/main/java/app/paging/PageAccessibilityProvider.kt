package app.paging

import androidx.viewpager2.widget.ViewPager2

/** Accessibility actions of a pager's pages (scroll forward or back); pager is the pager acted on. */
class PageAccessibilityProvider(val pager: ViewPager2)
