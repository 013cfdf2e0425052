/*
 * Shows large files as a list of group headers, section rows and file rows, each kind with its own
 * holder. getItemViewType picks the kind and onCreateViewHolder builds it. onBindViewHolder fills
 * file rows from the item alone. It fills group headers from the item plus the entries of that
 * type in SharedFileRegistry.selectedFiles, which decide the header's check mark. Header taps go
 * through ItemClickListener to onItemClickListener and onCheckChangedListener. Images load through
 * two Glide request managers created lazily from the constructor context.
 */
package app.largefiles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.zenbebex.FileDetail
import app.zenbebex.FileType
import app.download.callbacks.SelectionToggleAction
import app.dispatch2.ClickDispatcher
import databinding.MainFragmentBinding as ItemBinding
import app.ui.SpaceBinding
import app.layout.SectionBinding
import views.ViewFinder
import app.alsalor.ItemDiffCallback
import settings.SettingsHolder as UserSettings
import analytics.FileSizeFormatter
import com.bumptech.glide.Glide

class LargeFilesAdapter(context: Context): ListAdapter<FileDetail, RecyclerView.ViewHolder>(ItemDiffCallback<FileDetail>(6) as androidx.recyclerview.widget.DiffUtil.ItemCallback<FileDetail>){
    /**
     * Receives the group's new check state, its file type and the header's layout position when
     * select-all is tapped.
     */
    var onCheckChangedListener: ((Boolean,FileType,Int)->Unit)? = null
    var selectionAction: SelectionToggleAction? = null
    /** The list screen's name for [selectionAction]. */
    var decorator: SelectionToggleAction?
        get() = selectionAction
        set(value) {
            selectionAction = value
        }
    /**
     * Loads the bundled type icons for audio, APK, document and other rows.
     */
    val glideRequestsDefault by lazy { Glide.with(context) }
    /**
     * Loads the file itself by path for video and image rows.
     */
    val glideRequestsAlternate by lazy { Glide.with(context) }
	/**
	 * Receives the header item and the position just after it when a header is expanded or
	 * collapsed.
	 */
	var onItemClickListener: ((FileDetail,Int)->Unit)? = null
    override fun getItemCount(): Int{
		return currentList.size
	}
    var onItemLongClickListener: ((FileDetail,Int)->Unit)? = null
    /**
     * isHeader is checked first, so an item flagged both header and section is shown as a header.
     * Rows with neither flag get type 0x02.
     */
    override fun getItemViewType(position: Int): Int{
		return when{
			getItem(position).isHeader -> 0x01
			getItem(position).isSection -> 0x03
			else -> 0x02
		}
	}
    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder{
		return when(viewType){
			0x01 -> {
				val result = SpaceBinding.inflate(LayoutInflater.from(parent.context),parent)
				SpaceHolder(this,result)
			}
			0x03 -> {
				val result = SectionBinding.inflate(LayoutInflater.from(parent.context),parent).root as LinearLayout
				SectionViewHolder(result)
			}
			else -> {
				// Inflated with attachToRoot false, because RecyclerView attaches the row itself.
				val result = LayoutInflater.from(parent.context).inflate(R.layout.layout_large_files_item,parent,false)
				// each required child is looked up in turn; the first one missing is reported
				var missingId = R.id.check_iv
				val checkIv = ViewFinder.find(R.id.check_iv,result) as ImageView?
				if(checkIv != null){
					missingId = R.id.div_view
					val divView = ViewFinder.find(R.id.div_view,result)
					if(divView != null){
						missingId = R.id.item_div
						val itemDiv = ViewFinder.find(R.id.item_div,result)
						if(itemDiv != null){
							missingId = R.id.item_iv
							val itemIv = ViewFinder.find(R.id.item_iv,result) as ImageView?
							if(itemIv != null){
								missingId = R.id.ll_all_check
								if((ViewFinder.find(R.id.ll_all_check,result) as LinearLayout?) != null){
									missingId = R.id.ll_item
									val itemLl = ViewFinder.find(R.id.ll_item,result) as LinearLayout?
									if(itemLl != null){
										missingId = R.id.name_tv
										val nameTv = ViewFinder.find(R.id.name_tv,result) as TextView?
										if(nameTv != null){
											missingId = R.id.size_tv
											val sizeTv = ViewFinder.find(R.id.size_tv,result) as TextView?
											if(sizeTv != null){
												val binding = ItemBinding(result as RelativeLayout,checkIv,divView,itemDiv,itemIv,itemLl,nameTv,sizeTv,6)
												return RelativeItemViewHolder(this,binding)
											}
										}
									}
								}
							}
						}
					}
				}
				// Reached only when a lookup returned null. missingId then holds that view's ID,
				// so the message names the first missing child. For example, a layout without
				// name_tv reports name_tv's resource name.
				throw NullPointerException("Missing required view with ID: ".plus(result.resources.getResourceName(missingId)))
			}
		}
	}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
		if(holder is RelativeItemViewHolder){
			val adapter = holder.adapter
			// Reads the item at the holder's current layoutPosition rather than the position
			// argument.
			val data = adapter.getItem(holder.layoutPosition)
			val binding = holder.binding
			binding.also {
				// The check container is shown only for items with showCheck.
				it.itemDiv.visibility = if(data.showCheck) View.VISIBLE else View.GONE
				it.nameTv.text = data.name
				it.sizeTv.text = FileSizeFormatter.format(data.size).toDisplayString()
				// The size text's selected state mirrors checked, alongside the check icon.
				it.sizeTv.isSelected = data.checked
				it.checkIv.setImageResource(if(data.checked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck)
				it.checkIv.setOnClickListener(com.applovin.impl.adview.activity.b.m_2(data,adapter,holder,0x04))
				it.itemLl.setOnClickListener(ClickDispatcher(0x0C,adapter,data))
				// Video and image rows load the file by path, and the other listed types load a
				// fixed icon. Any unlisted type loads nothing, so the image view keeps whatever it
				// showed before.
				when(data.type){
					FileType.VIDEO -> {
						adapter.glideRequestsAlternate.load(data.path).into(binding.itemIv)
					}
					FileType.AUDIO -> {
						adapter.glideRequestsDefault.load(R.drawable.file_audio_icon).into(binding.itemIv)
					}
					FileType.IMAGE -> {
						adapter.glideRequestsAlternate.load(data.path).into(binding.itemIv)
					}
					FileType.APK -> {
						adapter.glideRequestsDefault.load(R.drawable.file_apk_icon).into(binding.itemIv)
					}
					FileType.DOCUMENT -> {
						adapter.glideRequestsDefault.load(R.drawable.file_document_icon).into(binding.itemIv)
					}
					FileType.OTHER -> {
						adapter.glideRequestsDefault.load(R.drawable.file_other_icon).into(binding.itemIv)
					}
					else -> {
					}
				}
			}
		}else{
			if(holder is SpaceHolder){
				val adapter = holder.adapter
				val data = adapter.getItem(holder.layoutPosition)
				val binding = holder.binding
				val titleRes = when(data.type){
					FileType.VIDEO -> R.string.large_files_title_type_videos
					FileType.AUDIO -> R.string.large_files_title_type_audios
					FileType.IMAGE -> R.string.large_files_title_type_image
					FileType.APK -> R.string.large_files_title_type_apk
					FileType.DOCUMENT -> R.string.large_files_title_type_documents
					FileType.OTHER -> R.string.large_files_title_type_other
					else -> null
				}
				// A header whose type has no title keeps its previous title and size text.
				if(titleRes != null){
					binding.title.text = holder.itemView.context.getString(titleRes)
					binding.size.text = FileSizeFormatter.format(data.totalSize).toDisplayString()
				}
				// A tap on the header row toggles expansion (mode 0x00), and a tap on select-all
				// toggles the group check (mode 0x01).
				binding.header.setOnClickListener(ItemClickListener(data,adapter,holder,0x00))
				binding.selectAll.setOnClickListener(ItemClickListener(data,adapter,holder,0x01))
				// Reads the shared registry, not the adapter's current list, and counts only
				// non-header entries of this header's type.
				val typeFiles = SharedFileRegistry.selectedFiles.filter { item -> item.type == data.type&&!item.isHeader }
				// allChecked: every item of this type is checked; anyChecked: at least one is
				var allChecked = 0x01
				var anyChecked = false
				for(i in typeFiles){
					// For example, entries checked true then false give allChecked 0 and anyChecked
					// true.
					allChecked = if(allChecked != 0x00&&i.checked) 0x01 else 0x00
					if(anyChecked||i.checked) anyChecked = true
				}
				// With no matching entries the loop never runs, so allChecked stays 0x01 and the
				// group counts as checked. groupChecked is written back here, so the next
				// select-all tap toggles from this computed value.
				data.groupChecked = allChecked != 0x00
				binding.size.isSelected = allChecked != 0x00
				// The checked icon shows for a full or a partial selection. Only the size text's
				// selected state tells all from some.
				binding.checkIv.setImageResource(if(allChecked != 0x00||anyChecked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck)
				binding.arrowIv.setImageResource(if(data.expanded) R.drawable.ic_baseline_keyboard_arrow_down_24 else R.drawable.ic_baseline_keyboard_arrow_right)
			}
		}
	}
}
