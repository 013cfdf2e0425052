package com.bumptech.glide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.EmptyViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * Not a Glide class: the compiler merged several of the app's view bindings into this one. Each
 * binding holds its root in b and up to nine views (or nested bindings) in c..k, in the id order of
 * its layout; kind says which layout it was made from. Callers cast each field to the view class
 * they know it holds.
 *
 * kind 0: fragment_fc_empty_dir (c fl_btn, d included_empty, e all_check_iv, f iv_bg,
 * g lottie_clean_click, h recycler_view, i toolbar, j tv_clean, k count_tv)
 * kind 1: layout_fc_file_item (c iv_check, d tv_date, e ll_text, f fl_icon, g ll_item,
 * h tv_name, i iv_icon, j tv_size, k tv_more)
 * kinds 2, 3, 5, 6, 7 are built by their screens from views they look up themselves.
 */
class j_2(
    @JvmField val b: View,
    @JvmField val c: Any,
    @JvmField val d: Any,
    @JvmField val e: Any,
    @JvmField val f: Any,
    @JvmField val g: Any,
    @JvmField val h: Any,
    @JvmField val i: Any,
    @JvmField val j: Any,
    @JvmField val k: Any,
    @JvmField val kind: Int
) : ViewBinding {

    override fun getRoot(): View = b

    /** The large-files screen's names (kind 6): the list container and the empty-state view. */
    val container: View
        get() = e as View
    val noDataView: View
        get() = g as View
    // Kind 0 (empty-dir page) views under the names its handlers use.
    /** all_check_iv */
    val checkAllIcon: ImageView?
        get() = e as? ImageView

    /** fl_btn, the clean button frame. */
    val contentFrame: Any
        get() = c

    /** recycler_view */
    val recyclerView: Any
        get() = h

    /** included_empty, the empty-state layout shown when nothing was found. */
    val emptyLayout: EmptyViewBinding
        get() = d as EmptyViewBinding

    companion object {
        /** Looks up every id in order and fails the way a generated binding does. */
        private fun requireViews(root: View, ids: IntArray): Array<View> = Array(ids.size) { index ->
            ViewFinder.findChildViewById(ids[index], root) as View?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(ids[index])
                )
        }

        /** Inflates the empty-directory list page (kind 0) without attaching it to container. */
        @JvmStatic
        fun j(inflater: LayoutInflater, container: ViewGroup?): j_2 {
            val root = inflater.inflate(R.layout.fragment_fc_empty_dir, container, false)
            val v = requireViews(
                root,
                intArrayOf(
                    R.id.fl_btn, R.id.included_empty, R.id.all_check_iv, R.id.iv_bg,
                    R.id.lottie_clean_click, R.id.recycler_view, R.id.toolbar, R.id.tv_clean, R.id.count_tv
                )
            )
            // included_empty is the included empty-state layout, kept as its own binding.
            val empty = EmptyViewBinding.bind(v[1])
            return j_2(root, v[0], empty, v[2], v[3], v[4], v[5], v[6], v[7], v[8], 0)
        }

        /** Inflates one checkable file row (kind 1) for parent without attaching it. */
        @JvmStatic
        fun k(inflater: LayoutInflater, parent: ViewGroup?): j_2 {
            val root = inflater.inflate(R.layout.layout_fc_file_item, parent, false) as LinearLayout
            val v = requireViews(
                root,
                intArrayOf(
                    R.id.iv_check, R.id.tv_date, R.id.ll_text, R.id.fl_icon, R.id.ll_item,
                    R.id.tv_name, R.id.iv_icon, R.id.tv_size, R.id.tv_more
                )
            )
            return j_2(root, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], 1)
        }
    }
}
