package com.bumptech.glide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * A view binding of the app that R8 merged and placed here: b is the root, c to k the bound views
 * (or an included binding) in the id order of the layout, kind tells which screen they belong to:
 * 2 the APK list of the app monitor, 3 the boost result, 4 the empty folder list, 5 the image
 * compression list, 6 the large files list, 7 the collected notifications, 8 a file row of the
 * empty folder and deep clean lists.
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
    @JvmField val k: Any?,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = b

    /** The large files list's names (kind 6): the list and the view shown when it is empty. */
    val container: View
        get() = e as View
    val noDataView: View
        get() = g as View

    companion object {
        /** The empty folder list (kind 4): clean button, check-all, list, toolbar and the count. */
        @JvmStatic
        fun j(inflater: LayoutInflater, parent: ViewGroup?): j_2 {
            val root = inflater.inflate(R.layout.fragment_empty_folder_scanned, parent, false)
            val ids = intArrayOf(
                R.id.fl_btn, R.id.fl_check_all, R.id.iv_all_check, R.id.iv_bg, R.id.lottie_clean_click,
                R.id.rv_empty_dir, R.id.toolbar, R.id.tv_clean, R.id.tv_empty_count
            )
            val views = findAll(root, ids)
            return j_2(root, views[0], views[1], views[2], views[3], views[4], views[5], views[6], views[7], views[8], 4)
        }

        /** A file row (kind 8): check icon, date, divider, info and item rows, name, icon and size. */
        @JvmStatic
        fun k(inflater: LayoutInflater, parent: ViewGroup?): j_2 {
            val root = inflater.inflate(R.layout.layout_junk_file_item, parent, false)
            val ids = intArrayOf(
                R.id.check_iv, R.id.date_tv, R.id.divider, R.id.info_ll, R.id.item_ll, R.id.name_tv,
                R.id.preview_iv, R.id.size_tv
            )
            val views = findAll(root, ids)
            return j_2(root, views[0], views[1], views[2], views[3], views[4], views[5], views[6], views[7], null, 8)
        }

        /** Looks the ids up in order; the first one missing is named in the exception. */
        private fun findAll(root: View, ids: IntArray): Array<View> {
            return Array(ids.size) { index ->
                ViewFinder.findChildViewById(ids[index], root)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(ids[index])
                    )
            }
        }
    }
}
