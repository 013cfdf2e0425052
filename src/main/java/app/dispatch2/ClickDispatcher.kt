/*
 * Routes one View click to one of many behaviours, chosen by the integer kind, after casting the
 * untyped target and payload to the types that branch expects. Most branches flip the checked flag
 * of one list row or of a whole list, ask the adapter to redraw, and then fire the adapter's or
 * screen's callback. Other branches log an analytics event and navigate, start toolbar flip
 * animations, launch a permission check or close a dialog. Whoever builds the listener must pair
 * each kind with the right target and payload types; a mismatch throws ClassCastException only
 * when the click happens, not at construction.
 */
package app.dispatch2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.bumptech.glide.j_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView1
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView2
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.image.FCImagesFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment
import settings.SettingsHolder
import analytics.AnalyticsLogger
import analytics.CacheTimeChecks
import analytics.SystemUtils
import analytics.navigateSafely
import app.zenbebex.FileDetail
import app.zenbebex.FileItem
import coroutines.CoroutineLauncher
import app.monitor2.storagePermissionCheck
import kotlinx.coroutines.launch
import app.monitor2.AppMonitorApkFragment
import app.monitor.ApkUiModel
import app.monitor.AppMonitorAdapter
import app.largefiles.LargeFilesAdapter
import app.alsalor.FileListUiItem
import app.alsalor.CheckableItemHolder
import app.alsalor.JunkItemAdapter
import app.alsalor.images.ImageAdapter
import app.alsalor.images.ImageViewHolder
import app.alsalor.images.ImageUiItem
import app.download.callbacks.FileViewHolder
import app.download.callbacks.FileListAdapter
import app.view.binding.MainScreenBinding
import app.view.binding.VdoCompressedBinding
import app.view.binding.AnimationStateHolder
import app.view.binding.FcImagesBinding
import app.dialogs.ResultExitDialog
import app.braviro.BoostItem
import adapters2.MediaListAdapter
import app.dratelix.JunkItemViewHolder
import app.dratelix.JunkAdapter
import app.dratelix.VdoCompressedViewHolder
import app.dratelix.VdoCompressedAdapter
import app.dratelix.VdoCompressItem
import app.dratelix.VdoUiItem
import alsalor.audio.support.AudioAdapter
import alsalor.audio.support.AudioViewHolder
import alsalor.audio.support.FCAudioUIItem as AudioItem
import emptydir.EmptyDirAdapter
import emptydir.EmptyDirItemHolder
import emptydir.FCEmptyDirItem as EmptyDirItem
import dornenix.DorneNixAdapter
import dornenix.FileItem as DorneNixItem
import model.SimilarImageBean
import similarimage.SimilarImageListener

/**
 * kind picks the branch in onClick, and target and payload are its two operands; for example kind
 * 5 needs a JunkItemAdapter and a CheckableItemHolder, while kind 14 takes the row model first and
 * the adapter second.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Notification entry on the home screen: it clears the stored badge flag before hiding
            // the red dot, so the dot stays hidden on later visits, then routes by whether
            // SystemUtils reports the notification listener as enabled.
            0 -> {
                val view = target as HomeItemView2
                val fragment = payload as NewHomeFragment
                SettingsHolder.getPrefs().showNotifyBadge = false
                AnalyticsLogger.logEvent2("MAIN_NC_CLK")
                view.binding.redDot.visibility = View.GONE
                val ctx = fragment.requireContext()
                if (SystemUtils.isNotificationListenerEnabled(ctx)) {
                    c_2.h(fragment)?.navigateSafely(
                        R.id.action_NewHomeFragment_to_NotifyFragment
                    )
                } else {
                    c_2.h(fragment)?.navigateSafely(
                        R.id.action_NewHomeFragment_to_NotifyGuideFragment
                    )
                }
            }
            // Battery entry: it stores the current time as the last battery check and hides the
            // tip text, then navigates to the device info scan.
            1 -> {
                val view = target as HomeItemView1
                val fragment = payload as NewHomeFragment
                AnalyticsLogger.logEvent2("MAIN_BAT_CLK")
                CacheTimeChecks.prefs.lastBatteryCheckTime = System.currentTimeMillis()
                view.tipsTv.visibility = View.GONE
                c_2.h(fragment)?.navigateSafely(
                    R.id.action_NewHomeFragment_to_DeviceInfoScanFragment
                )
            }
            // A null target makes the click do nothing, because the safe call skips showImage.
            2 -> {
                val item = payload as SimilarImageBean
                (target as SimilarImageListener?)?.showImage(item.path)
            }
            // Closes the preview: clears the fragment's previewShown flag and hides the layout
            // held by the binding.
            3 -> {
                val locals = target as ImageCompressionInfoFragment
                val binding = payload as j_2
                locals.previewShown = false
                (binding.h as RelativeLayout).visibility = View.GONE
            }
            4 -> {
                val adapter = target as DorneNixAdapter
                val item = payload as DorneNixItem
                // onCheckChanged is nullable; when no callback is set the click has no effect.
                adapter.onCheckChanged?.invoke(item)
            }
            5 -> {
                val adapter = target as JunkItemAdapter
                val vh = payload as CheckableItemHolder
                // The position is read from the holder at click time, not captured at bind time,
                // so the toggle hits the row shown now even after earlier rows moved.
                val pos = vh.layoutPosition
                val item = adapter.currentList[pos] as FileListUiItem
                item.isChecked = !item.isChecked
                // The listener runs before the redraw request, so it already sees the flipped
                // flag.
                adapter.onItemClickListener?.invoke()
                adapter.notifyItemChanged(pos)
            }
            6 -> {
                val adapter = target as AudioAdapter
                val vh = payload as AudioViewHolder
                val pos = vh.layoutPosition
                val item = adapter.currentList[pos] as AudioItem
                item.checked = !item.checked

                // Classifies the selection by scanning every row. For example, three rows with one
                // checked end with allChecked false and anyChecked true, so 1 is reported. An
                // empty list keeps allChecked true and reports 2.
                val list = adapter.currentList
                var allChecked = true
                var anyChecked = false
                for (entry in list) {
                    allChecked = allChecked && entry.checked
                    anyChecked = anyChecked || entry.checked
                }
                // Reports the selection state: 2 = all, 1 = some, 0 = none
                when {
                    allChecked -> adapter.onItemClick?.invoke(2)
                    anyChecked -> adapter.onItemClick?.invoke(1)
                    else -> adapter.onItemClick?.invoke(0)
                }
                adapter.onSelectionChanged?.invoke()
                adapter.notifyItemChanged(pos)
            }
            7 -> {
                val locals = target as FCAudioFragment
                val binding = payload as AnimationStateHolder
                // Select-all for audio: it flips the fragment flag and swaps the icon to match,
                // then writes that same state into every row.
                locals.allChecked = !locals.allChecked
                (binding.allCheckIv as ImageView).setImageResource(
                    if (locals.allChecked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck
                )
                val adapter = locals.getAdapter()
                val newState = locals.allChecked
                val currentList = adapter.currentList
                for (item in currentList) {
                    item.checked = newState
                }
                // Every row may have changed, so the whole list is redrawn instead of a single
                // item.
                adapter.notifyDataSetChanged()
                // The list is read again from the adapter and passed to updateSelectionUi, so the
                // selection display is built from the new flags.
                val latest = locals.getAdapter().currentList
                locals.updateSelectionUi(latest)
            }
            8 -> {
                val adapter = target as FileListAdapter
                val vh = payload as FileViewHolder
                // Any exception in this block, such as an index outside currentList, is caught and
                // the click is dropped. This branch requests no redraw.
                try {
                    val pos = vh.layoutPosition
                    val item = adapter.currentList[pos] as FileItem
                    item.isChecked = !item.isChecked
                    // Passes fileListState the item's own index, the new flag, the adapter
                    // position and the item type.
                    adapter.fileListState?.setChecked(item.index, item.isChecked, pos, item.type)
                }catch (e:Exception){}

            }
            9 -> {
                val adapter = target as EmptyDirAdapter
                val vh = payload as EmptyDirItemHolder
                val pos = vh.layoutPosition
                val item = adapter.currentList[pos] as EmptyDirItem
                item.checked = !item.checked
                adapter.notifyItemChanged(pos)
                // headerProvider runs after the flag flip and the redraw request, so whatever it
                // reads sees the new state.
                adapter.headerProvider?.invoke()
            }
            10 -> {
                val adapter = target as ImageAdapter
                val vh = payload as ImageViewHolder
                val pos = vh.absoluteAdapterPosition
                val item = adapter.currentList[pos] as ImageUiItem
                item.isChecked = !item.isChecked
                adapter.notifyItemChanged(vh.layoutPosition)
                adapter.onEmptyCallback?.invoke()
            }
            11 -> {
                val locals = target as FCImagesFragment
                val binding = payload as FcImagesBinding
                // Select-all rule: if any row is unchecked, every row becomes checked; only when
                // all rows are already checked do they all become unchecked. For example, 5 rows
                // with 4 checked end with all 5 checked. An empty list has no unchecked row, so it
                // takes the uncheck branch.
                val hasUnchecked = locals.getAdapter().currentList.any { !it.isChecked }
                if (hasUnchecked) {
                    binding.allCheckIcon.setImageResource(R.drawable.ic_junk_checked)
                    locals.getAdapter().currentList.forEach { it.isChecked = true }
                } else {
                    binding.allCheckIcon.setImageResource(R.drawable.ic_uncheck)
                    locals.getAdapter().currentList.forEach { it.isChecked = false }
                }
                locals.getAdapter().notifyDataSetChanged()
                // updateSelection receives the list after all flags are set, so it never sees a
                // half-updated selection.
                locals.updateSelection(locals.getAdapter().currentList)
            }
            12 -> {
                val adapter = target as LargeFilesAdapter
                val item = payload as FileDetail
                // indexOf returns the first equal item's position, or -1 if the item is no longer
                // in currentList.
                adapter.onItemLongClickListener?.invoke(item, adapter.currentList.indexOf(item))
            }
            13 -> {
                val locals = target as ScreenShotsScannedFragment
                val binding = payload as FcImagesBinding
                // Same select-all rule as kind 11, applied to the screenshots list.
                val hasUnchecked = locals.getAdapter().currentList.any { !it.isChecked }
                if (hasUnchecked) {
                    binding.allCheckIcon.setImageResource(R.drawable.ic_junk_checked)
                    locals.getAdapter().currentList.forEach { it.isChecked = true }
                } else {
                    binding.allCheckIcon.setImageResource(R.drawable.ic_uncheck)
                    locals.getAdapter().currentList.forEach { it.isChecked = false }
                }
                locals.getAdapter().notifyDataSetChanged()
                locals.updateSelection(locals.getAdapter().currentList)
            }
            14 -> {
                // Here the row model comes first and the adapter second, the reverse of the other
                // list branches; one toggle redraws the whole list.
                val item = target as ApkUiModel
                val adapter = payload as AppMonitorAdapter
                item.checked = !item.checked
                adapter.notifyDataSetChanged()
                adapter.onCheckChanged?.invoke()
            }
            15 -> {
                val fragment = target as AppMonitorApkFragment
                val binding = payload as j_2
                AnalyticsLogger.logEvent2("AM_APK_PERM_CLK")
                // storagePermissionCheck is a suspend function, so it runs in a coroutine bound to
                // the fragment's lifecycle and is cancelled when that lifecycle ends.
                fragment.lifecycleScope.launch { fragment.storagePermissionCheck(binding) }
            }
            16 -> {
                val adapter = target as JunkAdapter
                val vh = payload as JunkItemViewHolder
                val pos = vh.absoluteAdapterPosition
                // onItemAction is called with the path taken from the clicked row's data.
                val model = adapter.currentList[pos] as VdoUiItem
                (adapter.onItemAction as ((Any?) -> Unit)?)?.invoke(model.data.path)
            }
            17 -> {
                val adapter = target as VdoCompressedAdapter
                val vh = payload as VdoCompressedViewHolder
                val pos = vh.absoluteAdapterPosition
                val item = adapter.currentList[pos] as VdoCompressItem
                item.isChecked = !item.isChecked
                adapter.notifyItemChanged(vh.layoutPosition)
                adapter.onCheckClick?.invoke()
            }
            18 -> {
                val binding = target as VdoCompressedBinding
                val fragment = payload as VdoCompressedFragment
                // Chooses by the visibility of the controls layout: visible leads to showPlayer,
                // any other state to showPausedState.
                if ((binding.controlsLayout as RelativeLayout).visibility == View.VISIBLE) fragment.showPlayer() else fragment.showPausedState()
            }
            19 -> {
                val binding = target as AnimationStateHolder
                val fragment = payload as ClockFragment
                val toolbar = binding.clockToolbar as ClockToolbar
                // Only react once the previous flip animation has finished
                if (toolbar.backIcon.alpha == 0.0f || toolbar.backIcon.alpha == 1.0f) {
                    // At alpha 0 both icons are made visible before the forward flip starts, so
                    // they are on screen while it runs.
                    if (toolbar.backIcon.alpha == 0.0f) {
                        toolbar.backIcon.visibility = View.VISIBLE
                        toolbar.moreIcon.visibility = View.VISIBLE
                        fragment.flipForwardAnimator.start()
                    } else {
                        fragment.flipBackAnimator.start()
                    }
                }
            }
            20 -> {
                val adapter = target as MediaListAdapter
                val boostInfo = payload as BoostItem
                adapter.listener?.invoke(boostInfo)
            }
            else -> {
                // Default branch: any kind outside 0 to 20 is treated as the exit dialog. The
                // dialog is dismissed before its listener runs, and the listener gets the dialog
                // and the int held in the IntRef.
                val dialog = target as ResultExitDialog
                val itemGo = payload as kotlin.jvm.internal.Ref.IntRef
                dialog.dismissSafely()
                dialog.listener?.invoke(dialog, itemGo.element)
            }
        }
    }
}
