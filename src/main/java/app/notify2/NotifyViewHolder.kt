/*
 * Holds one notification row's views. The binding's ShadowLayout becomes the item root, and the
 * other binding fields are cast once, at construction, to the icon view and the title, content and
 * time text views. A wrong field type fails with ClassCastException when the holder is built.
 */
package app.notify2

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.y_2
import androidx.recyclerview.widget.RecyclerView
import com.lihang.ShadowLayout

class NotifyViewHolder(binding: y_2) : RecyclerView.ViewHolder(binding.b as ShadowLayout) {
    val shadowLayout: ShadowLayout = binding.b as ShadowLayout
    val appIconView: ImageView = binding.c as ImageView
    val titleView: TextView = binding.f as TextView
    val contentView: TextView = binding.d as TextView
    val timeView: TextView = binding.e as TextView

    /** The adapter's names for the row and its icon. */
    val itemLayout: ShadowLayout
        get() = shadowLayout
    val iconView: ImageView
        get() = appIconView
}
