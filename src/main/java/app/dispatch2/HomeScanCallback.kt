/*
 * A single function object whose invoke body is chosen by kind, with first, second and third cast
 * to a different type in each branch. Kind 0 applies a new junk total to the home fragment: it
 * sets tips and analytics events, then refreshes widgets and fragment state. Kind 1 runs a handler
 * and passes any exception to the coroutine exception handler. Kind 2 formats a size into a text
 * view. Kind 3 sorts scanned files into three junk lists and adds their sizes to JunkCacheScanner
 * counters. Kind 4 sorts APK files by install state. Any other kind closes a channel with an error
 * and drains it. Arguments must arrive in the order the kind expects; otherwise a cast throws.
 */
package app.dispatch2

import android.content.Context
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import java.io.File
import java.text.DecimalFormat
import app.junk.JunkInfo
import app.junk.JunkCacheScanner
import app.monitor.ApkData
import app.monitor.ApkUiModel
import app.notify.JunkNotificationHelper
import kotlinx.coroutines.channels.Channel
import analytics.CacheTimeChecks
import analytics.FileSizeFormatter
import analytics.SystemUtils
import analytics.AnalyticsLogger
import com.bumptech.glide.c_2
import app.view.binding.FullCleaningBinding
import app.view.binding.HomeBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import settings.SettingsHolder

// kind selects which callback body runs on invoke
class HomeScanCallback(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Kind 4 reads context from third and the two lists from first and second, so this constructor
     * stores them in that order. The APK page's form: installed APKs are added to installedApk, the
     * rest to fileApk.
     */
    constructor(
        context: Context,
        installedApk: MutableList<ApkUiModel>,
        fileApk: MutableList<ApkUiModel>,
    ) : this(installedApk, fileApk, context, 4)

    /**
     * Kind 5 runs the else branch, where third, the channel's undelivered-element handler, receives each
     * queued element with the error.
     */
    constructor(
        listener: (Throwable) -> Unit,
        channel: Channel<Any?>,
        onUndelivered: (Any?, Throwable) -> Unit,
    ) : this(listener, channel, onUndelivered, 5)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null total is allowed and leads to the branch that treats the result as zero
                // junk.
                val totalSize = value as Long?
                val fragment = first as NewHomeFragment
                // A total equal to the stored one does nothing at all, not even a widget refresh.
                if (fragment.junkSize != totalSize) {
                    if (totalSize != null) {
                        fragment.junkSize = totalSize
                        // The total is compared as a float, so 10 or less shows tip 1 even when it
                        // is positive; 11 goes on to the expiry check.
                        if (totalSize * 1.0f > 10.0f) {
                            if (totalSize > 0L && CacheTimeChecks.isFCacheExpiredOrUnset()) {
                                val volumeInfo = FileSizeFormatter.format(totalSize!!)
                                // The size is cut to an integer before the unit is added, so a
                                // size of 12.7 with unit MB gives 12MB.
                                val res = volumeInfo.size.toInt().toString() + volumeInfo.unit
                                val ccc = second as HomeBinding
                                ccc.mireRiaView.setTips(2, res)
                                AnalyticsLogger.logEvent(
                                    "JUNK_RED"
                                )
                            } else {
                                val ccc = second as HomeBinding
                                ccc.mireRiaView.setTips(1, "")
                            }
                        } else {
                            val ccc = second as HomeBinding
                            ccc.mireRiaView.setTips(1, "")
                        }
                        if (totalSize!! > 0L) {
                            // Non-positive totals are stored as 0 here; a total of -5 stores 0.
                            c_2.k().junkSize = totalSize
                        } else {
                            c_2.k().junkSize = 0L
                        }
                        // This is the same test that chose tip 2, and zenbeBexDone becomes true on
                        // every path of this branch.
                        if (totalSize!! > 0L && CacheTimeChecks.isFCacheExpiredOrUnset()) {
                            fragment.zenbeBexDone = true
                            if (fragment.viewState != fragment.junkState) {
                                // The flag is cleared right after logging, so this event fires
                                // once until the setting is reset. It fires only when viewState
                                // differs from junkState.
                                if (SettingsHolder.prefs().firstJunkButtonShow && totalSize!! > 0L
                                ) {
                                    AnalyticsLogger.logEvent(
                                        "FIR_BUTT_JUNK_SHOW"
                                    )
                                    SettingsHolder.prefs().firstJunkButtonShow = false
                                }
                            }
                            if (fragment.firstScan && totalSize!! > 0L) {
                                AnalyticsLogger.logEvent("MAIN_BUTT_JUNK")
                            }
                        } else {
                            // This overwrites the value set above. A total of 500 while the cache
                            // is not expired leaves the fragment at 0, while the junkSize set
                            // above keeps 500.
                            fragment.junkSize = 0L
                            fragment.zenbeBexDone = true
                            if (fragment.firstScan) {
                                // Only an exact 0 logs NONE; any other total that reaches here,
                                // such as 500 with an unexpired cache, logs USED.
                                if (totalSize!! == 0L) {
                                    AnalyticsLogger.logEvent("MAIN_BUTT_BLUE_NONE")
                                } else {
                                    AnalyticsLogger.logEvent(
                                        "MAIN_BUTT_BLUE_USED"
                                    )
                                }
                            }
                        }
                    } else {
                        fragment.junkSize = 0L
                        fragment.zenbeBexDone = true
                        // For a null total, the events depend on firstPermissionCheck instead of
                        // firstScan.
                        if (fragment.firstPermissionCheck) {
                            AnalyticsLogger.logEvent("MAIN_BUTT_BLUE")
                            AnalyticsLogger.logEvent(
                                "MAIN_BUTT_BLUE_NONE"
                            )
                        }
                    }
                    // Both refreshes run after every change, including a null total.
                    JunkNotificationHelper.refreshWidgets()
                    fragment.refreshState()
                }
            }

            1 -> {
                val error = value as Throwable
                // The handler gets second, not the error. An exception it throws goes to
                // handleCoroutineException with third as the context and is not rethrown.
                runCatching { (first as (Any?) -> Unit).invoke(second) }.exceptionOrNull()?.let {
                    @OptIn(InternalCoroutinesApi::class) kotlinx.coroutines.handleCoroutineException(
                        third as CoroutineContext,
                        it
                    )
                }
            }

            2 -> {
                val fsize = (value as Number).toFloat()
                val mf = second as DecimalFormat
                val vh = first as FullCleaningBinding
                // The text is the formatted number plus the suffix in third; a format of 0.0 turns
                // 12.34 into 12.3 before the suffix is added.
                vh.cleanSizeText.text = mf.format(fsize) + (third as String)

            }

            3 -> {
                val file = value as File
                val path = file.absolutePath
                // The installer test comes first, so a file that also ends in .tmp goes only to
                // the first list. Installer sizes count toward sizeMin, while temp and log sizes
                // count toward sizeMax.
                if (JunkCacheScanner.isInstallerFile(path)) {
                    // Every branch skips zero-length files. A 2048-byte match adds 2048 to
                    // bytesTotalA and to that branch's own counter.
                    if (file.length() != 0L) {
                        (first as MutableList<JunkInfo?>).add(
                            JunkInfo(name = file.name, path = file.absolutePath, size = file.length())
                        )
                        JunkCacheScanner.bytesTotalA += file.length()
                        JunkCacheScanner.sizeMin += file.length()
                    }
                } else if (path.endsWith(
                        ".tmp",
                        true
                    ) || path.endsWith(".temp", true)
                ) {
                    if (file.length() != 0L) {
                        (second as MutableList<JunkInfo?>).add(
                            JunkInfo(name = file.name, path = file.absolutePath, size = file.length())
                        )
                        JunkCacheScanner.bytesTotalA += file.length()
                        JunkCacheScanner.sizeMax += file.length()
                    }
                } else if ((path.endsWith(
                        ".log", true
                    ) || path.endsWith(
                        ".logs",
                        true))
                    && file.length() != 0L
                ) {
                    (third as MutableList<JunkInfo?>).add(
                        JunkInfo(name = file.name, path = file.absolutePath, size = file.length())
                    )
                    JunkCacheScanner.bytesTotalA += file.length()
                    JunkCacheScanner.sizeMax += file.length()
                }
            }

            4 -> {
                val file = value as File
                // Suffixes match in any case, so APP.APK counts as well; empty files are skipped.
                if ((file.absolutePath.endsWith(".apk", true) || file.absolutePath.endsWith(
                        ".aab", true
                    ))
                    && file.length() > 0L
                ) {
                    val context = third as Context
                    val packageName =
                        SystemUtils.getPackageNameFromApk(context, file.absolutePath)
                    // A file whose package name comes back empty is dropped and goes to neither
                    // list.
                    if (packageName.isNotEmpty()) {
                        val apkData =
                            ApkData(
                                file.absolutePath,
                                packageName,
                                file.name,
                                file.length()
                            )
                        // Installed packages go to first with true; all others go to second with
                        // false.
                        if (SystemUtils.isPackageInstalled(context, packageName)) {
                            (first as MutableList<ApkUiModel?>).add(
                                ApkUiModel(
                                    apkData,
                                    true
                                )
                            )
                        } else {
                            (second as MutableList<ApkUiModel?>).add(
                                ApkUiModel(
                                    apkData,
                                    false
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                val e = value as Throwable
                (first as (Throwable) -> Unit).invoke(e)
                val channel = second as Channel<Any?>
                channel.close(e)
                // hand every element still queued to the drop handler
                var handled: Unit?
                do {
                    // tryReceive never suspends and gives no element once the queue is empty. A
                    // queued null also ends the loop, and later elements are then not handed on.
                    val received = channel.tryReceive()
                    var element: Any? = received.getOrNull()
                    // A closed channel ends the loop the same way an empty one does.
                    if (received.isClosed) {
                        element = null
                    }
                    if (element == null) {
                        handled = null
                    } else {
                        (third as (Any?, Throwable) -> Unit).invoke(element, e)
                        handled = Unit
                    }
                } while (handled != null)
            }
        }
    }
}
