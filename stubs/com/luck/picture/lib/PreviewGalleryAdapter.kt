// Stand-in for PictureSelector's preview gallery adapter (not served here): holds the picked items and the shown position; draws no rows.
package com.luck.picture.lib

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PreviewGalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val list: MutableList<Any?> = ArrayList()
    var shownPosition = -1

    /** The gallery position of the item the pager shows, or -1. */
    fun currentPosition(): Int = shownPosition

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
