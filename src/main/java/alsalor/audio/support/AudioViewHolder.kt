/*
 * Keeps one audio row's binding and its owning adapter, and widens the check icon's touch area by
 * 20f on creation.
 */
package alsalor.audio.support

import analytics.NavigationHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ItemAudioBinding

class AudioViewHolder(
val adapter: AudioAdapter,
val binding: ItemAudioBinding

) : RecyclerView.ViewHolder(binding.root){

    init {
       NavigationHelper.expandTouchArea(binding.checkIv, 20f)
    }


}
