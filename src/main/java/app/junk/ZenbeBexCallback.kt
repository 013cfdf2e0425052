/*
 * Handles the async results of ZenbeBexFragment, with the branch chosen by kind. Kind 0 takes the
 * scanned list and rebuilds the fragment's rows, or leaves for MireRiaFragment when the scan found
 * nothing. Kind 1 handles the storage permission answer, and any other kind handles an earlier
 * grant step that then requests storage permission with a kind-1 callback.
 */
package app.junk

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment

class ZenbeBexCallback(
    val fragment: ZenbeBexFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val b = fragment
        when (kind) {
            0 -> {
                val list = o as List<JunkInfo>
                // The list counts as non-empty only if some entry has a non-blank name. An empty
                // list, or one with only nameless rows, navigates away with the fragment's
                // arguments.
                var hasItems = false
                for (item in list) {
                    if (item.name.length > 0) {
                        hasItems = true
                        break
                    }
                }
                if (!hasItems) {
                    val nav = com.bumptech.glide.c_2.h(b)
                    if (nav != null) {
                        NavigationHelper.navigateSafe(nav, R.id.action_JunkFragment_to_MireRiaFragment, b.arguments)
                    }
                } else {
                    try {
                        for (item in list) {
                            if (item.type === JunkType.APP_CACHE && item.isTitle) {
                                b.javaClass
                            }
                        }
                        // Clearing items first means repeated results replace the rows rather than
                        // append to them.
                        b.items.clear()
                    } catch (e: Exception) {
                        return
                    }
                    try {
                        val totalSize = b.viewModel.totalJunkSize
                        b.items.add(JunkInfo(totalSize = totalSize, isTop = true))
                        b.items.addAll(list)
                        // allJunk keeps every row, including those removed from items below; the
                        // adapter's title rows count checks from it.
                        JunkSelection.allJunk.clear()
                        JunkSelection.allJunk.addAll(list)
                        // Every plain junk row is dropped, leaving the top row and the titles.
                        // Example: [titleA, a1, a2, titleB, b1] becomes [top, titleA, titleB].
                        b.items.removeAll(JunkCategoryFilter)
                        // Titles are marked collapsed to match a list that now holds no entries.
                        list.forEach { if (it.isTitle) it.isShowItem = false }
                        // items is the same mutable instance on each call, and ListAdapter ignores
                        // a submitted list identical to its current one, so the commit callback
                        // forces a full redraw.
                        b.adapterLive.value?.run { submitList(b.items) { notifyDataSetChanged() } }
                        ZenbeBexFragment.finishClean(b)
                    } catch (e: Exception) { }
                }
            }
            1 -> {
                // On a grant, the scan start is recorded before goScanning runs. On a denial, the
                // event is logged and the app returns to the main screen.
                val granted = o as Boolean
                if (granted) {
                    AnalyticsLogger.logEvent("STO_PERM_SUC")
                    b.isStarted = true
                    b.scanStartTime = System.currentTimeMillis()
                    b.goScanning()
                } else {
                    AnalyticsLogger.logEvent("STO_PERM_FAIL")
                    val nav = com.bumptech.glide.c_2.h(b)
                    if (nav != null) {
                        NavigationHelper.navigateTo(nav, R.id.MainFragment)
                    }
                }
            }
            else -> {
                val granted = o as Boolean
                if (granted) {
                    // A grant here leads to the storage permission request, whose answer comes
                    // back through kind 1.
                    b.requestStoragePermission(ZenbeBexCallback(b, 1))
                } else {
                    AnalyticsLogger.logEvent("STO_PERM_FAIL")
                    val nav = com.bumptech.glide.c_2.h(b)
                    if (nav != null) {
                        NavigationHelper.navigateTo(nav, R.id.MainFragment)
                    }
                }
            }
        }
    }
}
