/*
 * Routes a view click to one of seven handlers chosen by actionType, casting the three untyped
 * constructor arguments to the types that handler expects. A mismatched actionType and argument
 * set fails with a ClassCastException at click time. Most list branches flip the item's isChecked
 * flag, ask the adapter to redraw the row at the holder's layout position, and then report the new
 * state through a callback held by the adapter. The final branch belongs to the result fragment
 * and reads shared Ref holders at click time. It then either navigates or runs a stored callback,
 * and dismisses the dialog in both cases.
 */
package com.applovin.impl.adview.activity.b

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.dratelix.JunkItemViewHolder
import app.dratelix.VdoUiItem
import app.filetype.FileChecks
import app.alsalor.images.ImageAdapter
import app.alsalor.images.ImageUiItem
import app.alsalor.images.ImageViewHolder
import app.junk.ItemViewHolder
import app.junk.JunkAdapter
import app.junk.JunkInfo
import app.zenbebex.FileDetail
import app.largefiles.LargeFilesAdapter
import app.largefiles.RelativeItemViewHolder
import app.notify.list.NotifyListAdapter
import app.notify2.NotifyViewHolder
import analytics.NavigationHelper
import settings.SettingsHolder
import com.applovin.impl.sdk.n_2
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlin.jvm.internal.Ref
import app.notify.model.NotifyItem
import dornenix.FileItem
import dornenix.DorneNixAdapter
import dornenix.DorneNixViewHolder

/**
 * Click listener shared by several list adapters and the result screen;
 * [actionType] selects which handler runs.
 */
class m_2(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any actionType outside 0 to 6 falls to the final else branch, not only the
        // result-fragment value.
        when (actionType) {
            // Delegates to d_2.w.
            0 -> {
                val fragment = secondary as Activity
                val dialog = tertiary as n_2
                // The three arguments are passed on in constructor order, with the clicked view
                // appended last.
                d_2.w(primary as d_2, fragment, dialog, view)
            }
            // DorneNixAdapter — select/deselect an item.
            1 -> {
                val item = primary as FileItem
                val adapter = secondary as DorneNixAdapter
                val holder = tertiary as DorneNixViewHolder
                // The casts above sit outside the try, so a wrong argument type still throws; only
                // failures in the toggle, redraw or callback are swallowed.
                try {
                    item.isChecked = !item.isChecked
                    adapter.notifyItemChanged(holder.layoutPosition)
                    adapter.onItemClick?.invoke(item)
                } catch (_: Exception) {
                }
            }
            // ImageAdapter — the clicked position decides the first check, the bound item the rest.
            2 -> {
                val adapter = primary as ImageAdapter
                val holder = secondary as ImageViewHolder
                val position = holder.absoluteAdapterPosition
                val previewable =
                    FileChecks.isVideo((adapter.currentList[position] as ImageUiItem).data.mimeType)
                val item = tertiary as ImageUiItem
                // Video items go to onItemClick and image items to onCheckChanged, each receiving
                // only the file path; an item that is neither does nothing.
                if (previewable) {
                    adapter.onItemClick?.invoke(item.data.filePath)
                } else if (FileChecks.isImage(item.data.mimeType)) {
                    adapter.onCheckChanged?.invoke(item.data.filePath)
                }
            }
            // JunkAdapter — toggle a junk group checkbox.
            3 -> {
                val item = primary as JunkInfo
                val adapter = secondary as JunkAdapter
                val holder = tertiary as ItemViewHolder
                // Usage entries never toggle; the call below receives the settings context and the
                // app_cache_usage string instead.
                if (item.isUsage) {
                    val context = App.appContext
                    c_2.r(
                        SettingsHolder.getContext(),
                        SettingsHolder.getContext().getString(R.string.app_cache_usage)
                    )
                } else {
                    // Any exception here is discarded. This branch does not request a redraw
                    // itself, so refreshing the row is left to the onGroupClick handler.
                    runCatching {
                        item.isChecked = !item.isChecked
                        val handler = adapter.onGroupClick
                        if (handler != null) {
                            handler.setChecked(
                                item.index,
                                item.isChecked,
                                holder.layoutPosition,
                                item.type
                            )
                        }
                    }
                }
            }
            // LargeFilesAdapter — select/deselect an item.
            4 -> {
                val item = primary as FileDetail
                val adapter = secondary as LargeFilesAdapter
                val holder = tertiary as RelativeItemViewHolder
                try {
                    item.isChecked = !item.isChecked
                    adapter.notifyItemChanged(holder.layoutPosition)
                    // The decorator is told the new state only after the row redraw has been
                    // requested, along with the item's index, its type and the row position.
                    adapter.decorator?.setChecked(
                        item.index,
                        item.isChecked,
                        holder.layoutPosition,
                        item.type
                    )
                } catch (_: Exception) {
                }
            }
            // app.dratelix.JunkAdapter — toggle a video selection, at most 5 selected.
            5 -> {
                val adapter = primary as app.dratelix.JunkAdapter
                val holder = secondary as JunkItemViewHolder
                val item = adapter.getItem(holder.absoluteAdapterPosition) as VdoUiItem
                // For example, with five items already checked, clicking a sixth gives checked
                // true and a selectedCount of 5, so the toast shows and nothing changes.
                // Unchecking skips the count, so a selected item can always be cleared.
                val checked = !item.isChecked
                if (checked) {
                    val selectedCount =
                        adapter.currentList.filter { it.isChecked }.size
                    if (selectedCount >= 5) {
                        Toast.makeText(
                            adapter.context,
                            R.string.vdo_compress_over,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                item.isChecked = checked
                adapter.notifyItemChanged(holder.layoutPosition)
                // The callback receives tertiary, the item bound with the listener, rather than
                // the item looked up by position above.
                adapter.onItemClick?.invoke(tertiary as VdoUiItem)
            }
            // NotifyListAdapter — forward the click to the adapter's callback.
            6 -> {
                val adapter = primary as NotifyListAdapter
                val holder = secondary as NotifyViewHolder
                (adapter.selectedItem as ((View, NotifyItem) -> Unit)?)
                    ?.invoke(holder.itemView, tertiary as NotifyItem)
            }
            // ResultFragment — navigate to the target action or run the callback.
            else -> {
                val actionId = primary as Ref.IntRef
                val fragment = secondary as ResultFragment
                val callback = tertiary as Ref.ObjectRef<(() -> Unit)?>
                // A non-zero id is a navigation target. If no controller is found, navigation is
                // skipped but the dialog is still dismissed.
                if (actionId.element != 0) {
                    val navController = c_2.h(fragment)
                    if (navController != null) {
                        NavigationHelper.navigate(
                            navController,
                            actionId.element,
                            fragment.arguments,
                            12
                        )
                    }
                    fragment.dismissDialog()
                } else {
                    // The callback is read from the shared ObjectRef at click time, so a value
                    // assigned after the listener was created is used.
                    val action = callback.element
                    action?.invoke()
                    fragment.dismissDialog()
                }
            }
        }
    }
}
