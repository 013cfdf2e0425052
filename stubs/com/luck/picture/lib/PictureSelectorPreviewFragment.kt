// Stand-in for PictureSelector's preview screen (not served here): holds the gallery reorder state, the gallery adapter and the pager the reorder callback reads.
package com.luck.picture.lib

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

open class PictureSelectorPreviewFragment : Fragment() {
    /** Set when a grown gallery item should shrink back on drop. */
    var pendingScaleUp = false
    /** Set when the next drag draw should grow the held gallery item. */
    var pendingScaleDown = true
    /** True while the enter animation runs. */
    var pendingFlag = false
    var sortEnabled = false
    val selectedOrder: MutableList<Any?> = ArrayList()
    val adapter = PreviewGalleryAdapter()
    lateinit var pager: ViewPager2
    var pagerAdapter: RecyclerView.Adapter<*>? = null
}
