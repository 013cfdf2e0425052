/*
 * Fills the scan screen's preview sections from scan results and handles the clicks those sections
 * produce, all through one function object whose integer kind picks the action. Kinds 1 to 7 take
 * a list of FileItem and put a short preview of it into one section's adapter. They wire that
 * adapter's callbacks to AlsaLorItemCallback, AlsaLorImageLoader and further AlsaLorScanHandler
 * instances, then merge the preview items into the fragment's junkGroups or junkItems. Kinds 1 to
 * 3 fill only in the fragment's more mode, and kinds 4 to 7 only outside it. Kind 0 closes a
 * delete dialog and starts navigateToCleaning, kinds 8 to 11 open a FileItem, and every other kind
 * opens a path in an external video viewer.
 */
package app.alsalor

import android.content.Intent
import androidx.core.content.FileProvider
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import views.ViewFinder
import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileItem
import app.alsalor.images.ImageAdapter
import app.alsalor.images.ImageUiItem
import kotlinx.coroutines.launch
import java.io.File

/**
 * Implements (Any?) -> Unit, so one instance can be passed wherever the fragment or an adapter
 * expects a callback; the argument's type depends on kind, and a wrong one fails at that branch's
 * cast.
 */
class AlsaLorScanHandler(
    private val fragment: AlsaLorScanFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts arg itself, so a caller must pass what that kind expects: a
     * LargeFilesDeleteDialogFragment for 0, a List<FileItem> for 1 to 7, a FileItem for 8 to 11
     * and a String path for any other kind.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Dismisses first, then launches navigateToCleaning in the fragment's
                // lifecycleScope, which loads the data on the IO dispatcher and navigates only
                // after that load returns.
                val dialog = arg as LargeFilesDeleteDialogFragment
                dialog.dismissSafely()
                fragment.lifecycleScope.launch {
                    navigateToCleaning(fragment)
                }
            }
            1 -> {
                val files = arg as List<FileItem>?
                if (fragment.binding == null) return
                // Kinds 1 to 3 require more mode and kinds 4 to 7 require its absence, so the two
                // sets of sections are never filled in the same mode.
                if (fragment.isMoreMode.not()) return
                // A non-empty item list means this section was already filled, so later results
                // are ignored until something else empties videoItems.
                if (fragment.videoItems.isNotEmpty()) return
                fragment.videoItems.clear()
                // An empty list hides the section, but the merge into junkGroups below still runs,
                // with nothing to add.
                if (files!!.isNotEmpty()) {
                    fragment.binding!!.sectionFour.container.visibility = View.VISIBLE
                    fragment.binding!!.sectionFour.title.text = fragment.getString(R.string.full_download)
                    fragment.binding!!.sectionFour.total.text = fragment.getString(R.string.total, files.size)
                    // The layout manager is set only while the fragment has a context; the adapter
                    // is set either way.
                    fragment.context?.let { fragment.binding!!.sectionFour.recycler.layoutManager = LinearLayoutManager(it) }
                    fragment.binding!!.sectionFour.recycler.adapter = fragment.videoPanel.value
                    // Only a preview of the first rows is shown; the last one marks that more exist
                    val len = if (files.size > 3) 3 else files.size
                    for (i in 0 until len) {
                        // Each row starts with the checked state its FileItem already carries.
                        fragment.videoItems.add(FileListUiItem(files[i], files[i].isChecked))
                    }
                    // The flag goes on the last preview row, index len - 1: with 5 files len is 3,
                    // so the third row is marked; with exactly 3 files no row is marked.
                    if (files.size > len) {
                        fragment.videoItems[fragment.videoItems.lastIndex].haveMore = true
                    }
                    (fragment.videoPanel.value as JunkItemAdapter?)?.apply {
                        // Listeners are set before the list is submitted; the check listener is
                        // kind 10 of this class, which calls openFile with the item.
                        onItemClickListener = AlsaLorItemCallback(fragment, 16)
                        onItemLongClickListener = AlsaLorItemCallback(fragment, 17)
                        onItemCheckListener = AlsaLorScanHandler(fragment, 10)
                    }
                    (fragment.videoPanel.value as JunkItemAdapter?)?.submitList(fragment.videoItems)
                    // The more button is rebound on each fill, replacing any earlier listener.
                    fragment.binding!!.sectionFour.more.setOnClickListener(AlsaLorClickListener(fragment, 3))
                } else {
                    fragment.binding!!.sectionFour.container.visibility = View.GONE
                }
                // removeAll then addAll keeps each preview item in junkGroups once: items equal to
                // ones already present are removed, and the whole current preview is appended at
                // the end, so a refill adds no duplicates.
                fragment.junkGroups.let { list ->
                    list.removeAll(fragment.videoItems)
                    list.addAll(fragment.videoItems)
                }
            }
            2 -> {
                val files = arg as List<FileItem>?
                if (fragment.binding == null) return
                if (fragment.isMoreMode.not()) return
                // Same one-time fill rule as kind 1, keyed on apkItems, with at most 3 rows in
                // sectionTwo.
                if (fragment.apkItems.isNotEmpty()) return
                fragment.apkItems.clear()
                if (files!!.isNotEmpty()) {
                    fragment.binding!!.sectionTwo.container.visibility = View.VISIBLE
                    fragment.binding!!.sectionTwo.title.text = fragment.getString(R.string.full_audio)
                    fragment.binding!!.sectionTwo.total.text = fragment.getString(R.string.total, files.size)
                    fragment.context?.let { fragment.binding!!.sectionTwo.recycler.layoutManager = LinearLayoutManager(it) }
                    fragment.binding!!.sectionTwo.recycler.adapter = fragment.downloadPanel.value
                    val len = if (files.size > 3) 3 else files.size
                    for (i in 0 until len) {
                        fragment.apkItems.add(FileListUiItem(files[i], files[i].isChecked))
                    }
                    if (files.size > len) {
                        fragment.apkItems[fragment.apkItems.lastIndex].haveMore = true
                    }
                    (fragment.downloadPanel.value as JunkItemAdapter?)?.apply {
                        onItemClickListener = AlsaLorItemCallback(fragment, 11)
                        onItemLongClickListener = AlsaLorItemCallback(fragment, 12)
                        // Check listener kind 9 also ends in openFile.
                        onItemCheckListener = AlsaLorScanHandler(fragment, 9)
                    }
                    (fragment.downloadPanel.value as JunkItemAdapter?)?.submitList(fragment.apkItems)
                    fragment.binding!!.sectionTwo.more.setOnClickListener(AlsaLorClickListener(fragment, 6))
                } else {
                    fragment.binding!!.sectionTwo.container.visibility = View.GONE
                }
                fragment.junkGroups.let { list ->
                    list.removeAll(fragment.apkItems)
                    list.addAll(fragment.apkItems)
                }
            }
            3 -> {
                val files = arg as List<FileItem>?
                if (fragment.binding == null) return
                if (fragment.isMoreMode.not()) return
                if (fragment.moreItems.isNotEmpty()) return
                fragment.moreItems.clear()
                if (files!!.isNotEmpty()) {
                    fragment.binding!!.sectionSeven.container.visibility = View.VISIBLE
                    fragment.binding!!.sectionSeven.title.text = fragment.getString(R.string.video_files)
                    fragment.binding!!.sectionSeven.total.text = fragment.getString(R.string.total, files.size)
                    // Four columns match the cap of 8 below, giving at most two full rows.
                    fragment.context?.let { fragment.binding!!.sectionSeven.recycler.layoutManager = GridLayoutManager(it, 4) }
                    fragment.binding!!.sectionSeven.recycler.adapter = fragment.morePanel.value
                    // Grid sections preview up to two rows of four
                    val len = if (files.size > 8) 8 else files.size
                    for (i in 0 until len) {
                        fragment.moreItems.add(ImageUiItem(files[i], files[i].isChecked, false))
                    }
                    // With 10 files len is 8, so items 0 to 7 are added and item 7, the last cell
                    // of the second row, carries haveMore; with 8 files no cell is marked.
                    if (files.size > len) {
                        fragment.moreItems[fragment.moreItems.lastIndex].haveMore = true
                    }
                    (fragment.morePanel.value as ImageAdapter).apply {
                        // Unlike the list sections, this cast is non-null, so a null morePanel
                        // value throws instead of being skipped.
                        onEmptyCallback = AlsaLorItemCallback(fragment, 22)
                        onRefresh = AlsaLorItemCallback(fragment, 23)
                        // Item clicks go to kind 12, which no branch names, so they take the else
                        // branch and must pass a String path, which is then opened as video.
                        onItemClick = AlsaLorScanHandler(fragment, 12)
                    }
                    (fragment.morePanel.value as ImageAdapter).submitList(fragment.moreItems)
                    fragment.binding!!.sectionSeven.more.setOnClickListener(AlsaLorClickListener(fragment, 1))
                } else {
                    fragment.binding!!.sectionSeven.container.visibility = View.GONE
                }
                // Grid sections merge into junkItems, while list sections merge into junkGroups.
                fragment.junkItems.let { list ->
                    list.removeAll(fragment.moreItems)
                    list.addAll(fragment.moreItems)
                }
            }
            4 -> {
                val files = arg as List<FileItem>?
                if (fragment.binding == null) return
                if (fragment.isMoreMode) return
                if (fragment.blurredItems.isNotEmpty()) return
                fragment.blurredItems.clear()
                if (files!!.isNotEmpty()) {
                    fragment.binding!!.sectionOne.container.visibility = View.VISIBLE
                    fragment.binding!!.sectionOne.title.text = fragment.getString(R.string.useless_apk_files)
                    fragment.binding!!.sectionOne.total.text = fragment.getString(R.string.total, files.size)
                    fragment.context?.let { fragment.binding!!.sectionOne.recycler.layoutManager = LinearLayoutManager(it) }
                    // Each kind pairs a section, a panel and an item list whose names differ from
                    // one another (here sectionOne, audioPanel and blurredItems); edits must keep
                    // these pairs as written.
                    fragment.binding!!.sectionOne.recycler.adapter = fragment.audioPanel.value
                    val len = if (files.size > 3) 3 else files.size
                    for (i in 0 until len) {
                        fragment.blurredItems.add(FileListUiItem(files[i], files[i].isChecked))
                    }
                    if (files.size > len) {
                        fragment.blurredItems[fragment.blurredItems.lastIndex].haveMore = true
                    }
                    (fragment.audioPanel.value as JunkItemAdapter?)?.apply {
                        onItemClickListener = AlsaLorItemCallback(fragment, 9)
                        onItemLongClickListener = AlsaLorItemCallback(fragment, 10)
                        // Check listener kind 8 ends in openFile like the other list sections.
                        onItemCheckListener = AlsaLorScanHandler(fragment, 8)
                    }
                    (fragment.audioPanel.value as JunkItemAdapter?)?.submitList(fragment.blurredItems)
                    fragment.binding!!.sectionOne.more.setOnClickListener(AlsaLorClickListener(fragment, 7))
                } else {
                    fragment.binding!!.sectionOne.container.visibility = View.GONE
                }
                fragment.junkGroups.let { list ->
                    list.removeAll(fragment.blurredItems)
                    list.addAll(fragment.blurredItems)
                }
                // Only kinds 4 to 7 call updateCleanButton, and they do so after the merge has
                // run.
                fragment.updateCleanButton()
            }
            5 -> {
                val files = arg as List<FileItem>?
                if (fragment.binding == null) return
                if (fragment.isMoreMode) return
                if (fragment.downloadItems.isNotEmpty()) return
                fragment.downloadItems.clear()
                if (files!!.isNotEmpty()) {
                    fragment.binding!!.sectionThree.container.visibility = View.VISIBLE
                    fragment.binding!!.sectionThree.title.text = fragment.getString(R.string.full_blurred)
                    fragment.binding!!.sectionThree.total.text = fragment.getString(R.string.total, files.size)
                    fragment.context?.let { fragment.binding!!.sectionThree.recycler.layoutManager = GridLayoutManager(it, 4) }
                    // Another mixed pair: sectionThree shows blurredPanel, filled from
                    // downloadItems.
                    fragment.binding!!.sectionThree.recycler.adapter = fragment.blurredPanel.value
                    val len = if (files.size > 8) 8 else files.size
                    for (i in 0 until len) {
                        fragment.downloadItems.add(ImageUiItem(files[i], files[i].isChecked, false))
                    }
                    if (files.size > len) {
                        fragment.downloadItems[fragment.downloadItems.lastIndex].haveMore = true
                    }
                    (fragment.blurredPanel.value as ImageAdapter).apply {
                        onEmptyCallback = AlsaLorItemCallback(fragment, 14)
                        onRefresh = AlsaLorItemCallback(fragment, 15)
                        // This section reacts to check changes through AlsaLorImageLoader bound
                        // to this adapter, rather than through an item click.
                        onCheckChanged = AlsaLorImageLoader(fragment, this, 0)
                    }
                    (fragment.blurredPanel.value as ImageAdapter).submitList(fragment.downloadItems)
                    fragment.binding!!.sectionThree.more.setOnClickListener(AlsaLorClickListener(fragment, 2))
                } else {
                    fragment.binding!!.sectionThree.container.visibility = View.GONE
                }
                fragment.junkItems.let { list ->
                    list.removeAll(fragment.downloadItems)
                    list.addAll(fragment.downloadItems)
                }
                fragment.updateCleanButton()
            }
            6 -> {
                val files = arg as List<FileItem>?
                if (fragment.binding == null) return
                if (fragment.isMoreMode) return
                if (fragment.emptyItems.isNotEmpty()) return
                fragment.emptyItems.clear()
                if (files!!.isNotEmpty()) {
                    fragment.binding!!.sectionSix.container.visibility = View.VISIBLE
                    fragment.binding!!.sectionSix.title.text = fragment.getString(R.string.full_screenshots)
                    fragment.binding!!.sectionSix.total.text = fragment.getString(R.string.total, files.size)
                    fragment.context?.let { fragment.binding!!.sectionSix.recycler.layoutManager = GridLayoutManager(it, 4) }
                    fragment.binding!!.sectionSix.recycler.adapter = fragment.screenPanel.value
                    val len = if (files.size > 8) 8 else files.size
                    for (i in 0 until len) {
                        fragment.emptyItems.add(ImageUiItem(files[i], files[i].isChecked, false))
                    }
                    if (files.size > len) {
                        // Only this section also unchecks the marked cell, so the cell carrying
                        // haveMore starts unchecked whatever its FileItem said; with 9 files that
                        // is cell 7.
                        fragment.emptyItems[fragment.emptyItems.lastIndex].isChecked = false
                        fragment.emptyItems[fragment.emptyItems.lastIndex].haveMore = true
                    }
                    (fragment.screenPanel.value as ImageAdapter).apply {
                        onEmptyCallback = AlsaLorItemCallback(fragment, 20)
                        onRefresh = AlsaLorItemCallback(fragment, 21)
                        // The same loader as sectionThree, but with kind 1, bound to screenPanel's
                        // adapter.
                        onCheckChanged = AlsaLorImageLoader(fragment, this, 1)
                    }
                    (fragment.screenPanel.value as ImageAdapter).submitList(fragment.emptyItems)
                    fragment.binding!!.sectionSix.more.setOnClickListener(AlsaLorClickListener(fragment, 4))
                } else {
                    fragment.binding!!.sectionSix.container.visibility = View.GONE
                }
                fragment.junkItems.let { list ->
                    list.removeAll(fragment.emptyItems)
                    list.addAll(fragment.emptyItems)
                }
                fragment.updateCleanButton()
            }
            7 -> {
                val files = arg as List<FileItem>?
                if (fragment.binding == null) return
                if (fragment.isMoreMode) return
                if (fragment.screenItems.isNotEmpty()) return
                fragment.screenItems.clear()
                if (files!!.isNotEmpty()) {
                    fragment.binding!!.sectionFive.container.visibility = View.VISIBLE
                    fragment.binding!!.sectionFive.title.text = fragment.getString(R.string.full_empty)
                    fragment.binding!!.sectionFive.total.text = fragment.getString(R.string.total, files.size)
                    fragment.context?.let { fragment.binding!!.sectionFive.recycler.layoutManager = LinearLayoutManager(it) }
                    // sectionFive shows emptyPanel, filled from screenItems.
                    fragment.binding!!.sectionFive.recycler.adapter = fragment.emptyPanel.value
                    val len = if (files.size > 3) 3 else files.size
                    for (i in 0 until len) {
                        fragment.screenItems.add(FileListUiItem(files[i], files[i].isChecked))
                    }
                    if (files.size > len) {
                        fragment.screenItems[fragment.screenItems.lastIndex].haveMore = true
                    }
                    (fragment.emptyPanel.value as JunkItemAdapter?)?.apply {
                        onItemClickListener = AlsaLorItemCallback(fragment, 18)
                        onItemLongClickListener = AlsaLorItemCallback(fragment, 19)
                        // Check listener kind 11 ends in openFile.
                        onItemCheckListener = AlsaLorScanHandler(fragment, 11)
                    }
                    (fragment.emptyPanel.value as JunkItemAdapter?)?.submitList(fragment.screenItems)
                    fragment.binding!!.sectionFive.more.setOnClickListener(AlsaLorClickListener(fragment, 5))
                } else {
                    fragment.binding!!.sectionFive.container.visibility = View.GONE
                }
                fragment.junkGroups.let { list ->
                    list.removeAll(fragment.screenItems)
                    list.addAll(fragment.screenItems)
                }
                fragment.updateCleanButton()
            }
            // Kinds 8 to 11 are the check-listener kinds handed to the four list sections above,
            // and all do the same thing: cast arg to FileItem and open it through the fragment.
            8 -> {
                val item = arg as FileItem
                fragment.openFile(item)
            }
            9 -> {
                val item = arg as FileItem
                fragment.openFile(item)
            }
            10 -> {
                val item = arg as FileItem
                fragment.openFile(item)
            }
            11 -> {
                val item = arg as FileItem
                fragment.openFile(item)
            }
            else -> {
                // Kinds 12 and above land here, including kind 12 from sectionSeven's item clicks;
                // arg must be a String file path.
                val path = arg as String
                // Marks that the app is being left for an external viewer
                ViewFinder.openedExternally = true
                val intent = Intent("android.intent.action.VIEW")
                intent.setDataAndType(FileProvider.getUriForFile(fragment.requireContext(), "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider", File(path)), "video/*")
                // Lets the receiving viewer read the content URI without holding its own storage
                // permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no installed app handles a video VIEW intent, startActivity throws
                // ActivityNotFoundException.
                fragment.startActivity(intent)
                // Replaces the default transition with the app's own enter and exit animations;
                // this takes effect only when called right after startActivity.
                fragment.activity?.overridePendingTransition(R.anim.guide_in_animal, R.anim.guide_out_animal)
            }
        }
    }
}
