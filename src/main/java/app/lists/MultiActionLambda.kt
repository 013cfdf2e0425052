/*
 * Packs twelve numbered one-argument callbacks and a fallback into one Function1 class. type picks
 * the branch, target is the object that branch acts on, and p1 is the value the caller passes.
 * Each branch casts target and p1 to the types it expects, so a mismatched pair throws
 * ClassCastException inside invoke. Most branches return Unit. Kind 7 returns a substring, and the
 * fallback returns p1 as text, or "(this Collection)" when p1 is target itself.
 */
package app.lists

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.c_2
import com.bumptech.glide.j_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.language.LanguageFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import app.dialogs.LargeFilesDeleteDialogFragment
import app.monitor.AppUiModel
import app.monitor2.AppMonitorAppFragment
import app.monitor2.SourceInfo
import app.braviro.BackgroundColorSetter
import okhttp3.internal.cache.DiskLruCache as StorageCache
import views.ViewFinder
import kotlin.jvm.internal.Lambda

class MultiActionLambda(val target: Any?, val type: Int) :
    Function1<Any?, Any?>, Lambda<Any?>(1) {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // Kind 0 handles a tapped language row. It copies that item's name and code into
                // the shared ScannedTopHolder and leaves only that row checked. It enables btnYes
                // for every row except position 0, then redraws the whole list, because any row's
                // check mark may have changed.
                val position = (p1 as Number).toInt()
                val selectedItem = ScannedTopHolder.instance
                val fragment = target as LanguageFragment
                selectedItem.languageName = fragment.languageList[position].languageName
                selectedItem.language = fragment.languageList[position].language
                fragment.languageList.forEachIndexed { index, languageItem ->
                    languageItem.isCheck = (index == position)
                }
                fragment.binding?.apply {
                    (btnYes as Button).isEnabled = position != 0
                }
                fragment.adapter.notifyDataSetChanged()
                return Unit
            }
            1 -> {
                val appInfoList = p1 as List<*>?
                val fragment = target as AppMonitorAppFragment
                // Kind 1: a null or empty list hides the app name and shows the empty view.
                // Otherwise the list is submitted, the adapter scrolls to the top once the new
                // list is applied, and the title is formatted with the count; for example, 12 apps
                // fill app_monitor_app_group_name with 12.
                if (appInfoList.isNullOrEmpty()) {
                    AnalyticsLogger.logEvent2("AM_APP_NULL")
                    fragment.binding?.apply {
                        (tvAppName as TextView).visibility = View.GONE
                        (rlAppNull as LinearLayout).visibility = View.VISIBLE
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    fragment.appAdapter.submitList(
                        appInfoList as List<AppUiModel>,
                        Runnable { (fragment.binding?.f as androidx.recyclerview.widget.RecyclerView?)?.scrollToPosition(0) }
                    )
                    //更新标题
                    fragment.binding?.apply {
                        (tvAppGroupName as TextView).text = ViewFinder.fromHtml(
                            fragment.context?.getString(
                                R.string.app_monitor_app_group_name,
                                appInfoList.size
                            )
                                ?: ""
                        )
                    }
                }
                return Unit
            }

            2 -> {
                val imagePath = p1 as String
                val target = target as AppMonitorScanFragment
                // Kind 2 always queues the path but starts a load only when loadingImage is false,
                // so paths that arrive during a load are only added to pendingImages.
                val item = SourceInfo(0, imagePath)
                target.pendingImages.add(item)
                if (!target.loadingImage) {
                    target.loadNextImage()
                }
                return Unit
            }

            3 -> {
                val dialog = p1 as LargeFilesDeleteDialogFragment
                AnalyticsLogger.logEvent2("VC_CONFIRM_CLK")
                // Kind 3 dismisses the dialog before navigating. It logs one VC_KEEP_ORI event per
                // checked item in the adapter's current list, so three checked items log it three
                // times.
                dialog.dismissSafely()
                val fragment = target as VdoCompressedFragment
                fragment.getAdapter().currentList.filter {
                    it.isChecked
                }.forEach {
                    AnalyticsLogger.logEvent2("VC_KEEP_ORI")
                }
                c_2.h(fragment)?.let {
                    NavigationHelper.navigate(it, R.id.action_VdoCompressedFragment_to_VdoCleaningFragment)
                }
                return Unit
            }

            4 -> {
                val cache = target as StorageCache
                // Kind 4 ignores p1 and acts only on the cache passed as target.
                setJournalErrors(cache)
                return Unit
            }

            5 -> {
                // Kinds 5 and 8 show the same integer twice, as text with a percent sign and as
                // bar progress; for example, 40 gives "40%" and progress 40.
                val p = (p1 as Number).toInt()
                val binding = target as j_2
                (binding.j as TextView).text = "$p%"
                (binding.e as ProgressBar).progress = p
                return Unit
            }

            6 -> {
                val progress = (p1 as Number).toInt()
                val target = target as BraviRoScanFragment
                (target.binding?.e as ScanView?)?.apply {
                    proTv.text = "$progress%"
                    progressBar.progress = progress
                    // Kind 6 updates the ScanView on every call, and only at exactly 0 or 50
                    // schedules a BackgroundColorSetter 1500 ms later, through delayedReset with 0
                    // and through delayed with 1. Values such as 49 or 51 only update the display.
                    when (progress) {
                        0 -> {
                            NavigationHelper.delayedReset(target, 1500L, BackgroundColorSetter(target, this, 0))
                        }

                        50 -> {
                            NavigationHelper.delayed(target, 1500L, BackgroundColorSetter(target, this, 1))
                        }
                    }
                }
                return Unit
            }

            7 -> {
                // Kind 7 returns the characters of target covered by the inclusive IntRange; for
                // example, "abcdef" with 1..3 gives "bcd".
                return (target as CharSequence).substring(p1 as IntRange)
            }

            8 -> {
                val p = (p1 as Number).toInt()
                val fragment = target as ScanView
                fragment.proTv.text = "$p%"
                fragment.progressBar.progress = p
                return Unit
            }

            9 -> {
                val list = p1 as List<*>?
                val fragment = target as EmptyFolderScanFragment
                if (list.isNullOrEmpty()) {
                    // Kind 9 sets scanStarted only for a null or empty list; a non-empty list
                    // leaves the fragment unchanged.
                    fragment.scanStarted = true
                }
                return Unit
            }

            10 -> {
                // Kind 10 accepts any Number as p1 and places the target view at that y
                // coordinate.
                val p = (p1 as Number).toFloat()
                (target as View).y = p
                return Unit
            }

            11 -> {
                // Kind 11 first fails the store when the error is non-null. Then, under
                // activeFilesLock, it removes the store's file path from activeFiles whether or
                // not there was an error.
                val error = p1 as Throwable?
                val self = dataStoreClass().cast(target)!!
                if (error != null) {
                    failDataStore(self, error)
                }
                synchronized(dataStoreStatic("activeFilesLock")!!) {
                    @Suppress("UNCHECKED_CAST")
                    (dataStoreStatic("activeFiles") as MutableSet<String>).remove(dataStoreFile(self).absolutePath)
                }
                return Unit
            }

            else -> return if (p1 === target) "(this Collection)" else p1.toString()
        }
    }
}

// Kinds 4 and 11 are OkHttp's DiskLruCache journal-error flag and DataStore's actor completion,
// whose members are private to those libraries: reached by reflection.

/** DataStore's internal SingleProcessDataStore (the class of kind 11's target). */
private fun dataStoreClass(): Class<*> = Class.forName("androidx.datastore.core.SingleProcessDataStore")

/** DiskLruCache.hasJournalErrors = true: the journal is rebuilt on the next edit. */
private fun setJournalErrors(cache: StorageCache) {
    // getDeclaredField throws NoSuchFieldException if the class has no field of this name.
    StorageCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.setBoolean(cache, true)
}

/** The store's downstream flow moves to Final(error): every later read fails with [error]. */
private fun failDataStore(store: Any, error: Throwable) {
    // The final state is built through its Throwable constructor and assigned directly as the
    // flow's value, so current and future collectors see it at once.
    val finalState = Class.forName("androidx.datastore.core.Final")
        .getDeclaredConstructor(Throwable::class.java).apply { isAccessible = true }.newInstance(error)
    @Suppress("UNCHECKED_CAST")
    val flow = dataStoreClass().getDeclaredField("downstreamFlow").apply { isAccessible = true }
        .get(store) as kotlinx.coroutines.flow.MutableStateFlow<Any?>
    flow.value = finalState
}

/** A static field of SingleProcessDataStore (activeFiles, activeFilesLock). */
private fun dataStoreStatic(name: String): Any? =
    dataStoreClass().getDeclaredField(name).apply { isAccessible = true }.get(null)

/** The file the store reads and writes. */
private fun dataStoreFile(store: Any): java.io.File =
    dataStoreClass().getDeclaredMethod("getFile").apply { isAccessible = true }.invoke(store) as java.io.File
