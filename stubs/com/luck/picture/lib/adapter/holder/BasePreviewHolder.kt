// Stand-in for PictureSelector's preview page holders (not served here): inflates the page layout and keeps the bound item; plays nothing.
package com.luck.picture.lib.adapter.holder

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.interfaces.OnPreviewEventListener

open class BasePreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var setEvents: OnPreviewEventListener? = null
    var item: Any? = null
    var boundPosition = RecyclerView.NO_POSITION

    fun bind(item: Any?, position: Int) {
        this.item = item
        boundPosition = position
    }

    open fun onAttached() {}

    open fun onDetached() {}

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int, layout: Int): BasePreviewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            // View type 2 gets a video holder and any other type gets this base holder, whereas
            // PictureSelector also builds separate image and audio holders.
            return if (viewType == 2) PreviewVideoHolder(view) else BasePreviewHolder(view)
        }
    }
}

class PreviewVideoHolder(itemView: View) : BasePreviewHolder(itemView) {
    class PlayerHolder {
        var player: MediaPlayer? = null
    }

    var playbackCallback: Any? = null
    val playerHolder = PlayerHolder()
}
