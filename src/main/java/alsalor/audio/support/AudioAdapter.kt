/*
 * Binds the rows of the audio list. Each FCAudioUIItem wraps a FileItem with a checked flag. A row
 * shows the file name, a category icon, the formatted size, a check icon, and either an APK
 * version or a last-modified date. ListUpdateHandler feeds lists in through submitList.
 * onCreateViewHolder gives every holder a reference back to this adapter, and binding reads the
 * item and the shared date format through it. Row clicks go to a ClickDispatcher that holds the
 * adapter and the holder.
 */
package alsalor.audio.support

import analytics.FileSizeFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import settings.SettingsHolder as AppContextProvider
import app.dispatch2.ClickDispatcher
import app.filetype.IconMapper
import app.alsalor.ItemDiffCallback
import app.zenbebex.JunkCategory
import com.bumptech.glide.ItemAudioBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ListAdapter diffs each submitted list with ItemDiffCallback, so submitList rebinds only the rows
 * that changed.
 */
class AudioAdapter( fragment: FCAudioFragment) : ListAdapter<FCAudioUIItem, AudioViewHolder>(ItemDiffCallback(3)) {

    val context: Context? = fragment.context
    /**
     * Gives the full English month name, a two-digit day, a comma with no space, then a four-digit
     * year. Every bind shares this one instance.
     */
    val dateFormat = java.text.SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)
    var onItemClick: ((Int) -> Any?)? = null
    var onSelectionChanged: (() -> Any?)? = null

    override fun onBindViewHolder(
        holder: AudioViewHolder,
        position: Int
    ) {
        val item = holder.adapter.getItem(holder.layoutPosition)
        val binding = holder.binding
        val filesize = item.data

        // Icon source by category: fixed drawables for audio, empty and download, the stored icon
        // for APK, and the mime-type mapping for NULL and any other category.
        when (item.data.fileType) {
            JunkCategory.NULL -> {
                binding.nameText.text = filesize.fileName
                val iconCategory = IconMapper.categoryFor(filesize.mimeType)
                binding.iconView.setImageResource(iconCategory.iconRes)
            }

            JunkCategory.AUDIO -> {
                binding.nameText.text = filesize.fileName
                binding.iconView.setImageResource(R.drawable.ic_full_audio)
            }

            JunkCategory.APK -> {
                var apkIcon =filesize.apkIcon
                if (apkIcon != null){
                    binding.iconView.setImageDrawable( apkIcon)
                }else{
                    // An APK with no stored icon falls back to the platform's default app icon,
                    // loaded through the app-wide context from AppContextProvider.
                    binding.iconView.setImageDrawable( ContextCompat.getDrawable(AppContextProvider.get(), android.R.drawable.sym_def_app_icon))
                }
                binding.nameText.text = filesize.fileName
            }

            JunkCategory.EMPTY -> {
                binding.nameText.text = filesize.fileName
                binding.iconView.setImageResource(R.drawable.ic_full_empty)
            }

            JunkCategory.DOWNLOAD -> {
                binding.nameText.text = filesize.fileName
                binding.iconView.setImageResource(R.drawable.ic_full_down)
            }
            else -> {
                binding.nameText.text = filesize.fileName
                val iconCategory = IconMapper.categoryFor(filesize.mimeType)
                binding.iconView.setImageResource(iconCategory.iconRes)
            }
        }

        binding.sizeText.text = FileSizeFormatter.format(filesize.size).toDisplay()
        binding.sizeText.isSelected = item.isChecked

        binding.checkIv.setImageResource(if (item.isChecked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck)

        if (item.data.fileType == JunkCategory.APK){
            binding.infoText.text = item.data.apkVersion
        }
        else{
            // A zero or negative lastModified leaves the info text empty instead of formatting the
            // epoch.
            binding.infoText.text =if (item.data.lastModified > 0L) holder.adapter.dateFormat.format(Date(item.data.lastModified)) else ""
        }

        // Every bind attaches a fresh dispatcher holding this adapter and holder.
        binding.rowLayout.setOnClickListener(ClickDispatcher(6, holder.adapter, holder))
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AudioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding= ItemAudioBinding.inflate(inflater,parent)
        return AudioViewHolder(this,binding)
    }
}
