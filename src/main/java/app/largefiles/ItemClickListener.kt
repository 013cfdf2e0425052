/*
 * Handles taps on a large-files group header. Mode 0x00 toggles the group's expanded flag, reports
 * it through onItemClickListener and redraws the whole list. Any other mode toggles groupChecked
 * and reports the new value through onCheckChangedListener. Exceptions in either path are
 * swallowed.
 */
package app.largefiles

import android.view.View
import app.zenbebex.FileDetail

class ItemClickListener(item: FileDetail, adapter: LargeFilesAdapter, holder: SpaceHolder, mode: Int): View.OnClickListener{
	val mode: Int
    val item: FileDetail
    val adapter: LargeFilesAdapter
    val holder: SpaceHolder
	override fun onClick(v: View){
		when(mode){
			0x00 -> {
				try{
					item.expanded = !item.expanded
					// Passes the position just after the header, so a header at layout position 3
					// passes 4.
					adapter.onItemClickListener?.invoke(item,holder.layoutPosition+0x01)
					adapter.notifyDataSetChanged()
				}catch(e: Exception){
					
				}
			}
			else -> {
				try{
					item.groupChecked = !item.groupChecked
					adapter.onCheckChangedListener?.invoke(item.groupChecked,item.type,holder.layoutPosition)
				}catch(e: Exception){
					
				}
			}
		}
	}
	init{
		this.mode = mode
		this.item = item
		this.adapter = adapter
		this.holder = holder
	}
}
