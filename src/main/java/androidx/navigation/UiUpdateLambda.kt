/*
 * Packs twenty-one one-argument callbacks into a single Function1 class. caseId picks the branch,
 * and each branch casts the invocation argument and the captured target and arg to the types it
 * needs. Most branches update views from a progress number, size, price or image source. Others
 * forward navigation to a Navigator, complete a future completer, gate a SingleLiveEvent delivery,
 * detach an okhttp cache editor or remove a posted runnable. Cases 0 through 19 have their own
 * branches, and any other id falls into the final scan-progress branch. Only case 0 returns
 * something other than Unit.
 */
package androidx.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import settings.SettingsHolder as AppContext
import app.alsalor.images.ImageAdapter as GlideHolder
import views.ViewFinder as AppFlags
import app.view.binding.CleanResultBinding as ResultBinding
import app.view.binding.AnimationStateHolder as SelectAllBinding
import app.view.binding.FullCleaningBinding as SizeBinding
import app.braviro.BoostItem as RunningApp
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.subscribe.SubscribeActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressListFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressingItem
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView2
import com.airbnb.lottie.LottieAnimationView
import events.SingleLiveEvent
import grouplist.GroupAdapter
import grouplist.GroupItem
import grouplist.ItemGroup
import navhelpers.BackStackEntryFactory
import app.notify2.notifyDeleteCoroutine
import pricing.YearPriceBinding
import layouts.ScanViewBinding as SafetyScanBinding
import analytics.AnalyticsLogger as EventLogger
import analytics.FileSizeFormatter as SizeFormatter
import analytics.FormattedSize as SizeUnit
import analytics.NavigationHelper as ViewUtils
import widgets.SizeLabel
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.lifecycleScope

/** Single-argument callback; [caseId] selects which of the bundled behaviors runs. */
class UiUpdateLambda(@JvmField val caseId: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Navigation 2.3.5's form: the navigator navigates to the entry's destination with
                // the entry's arguments and arg's options; a different destination gets a new entry
                // with its default arguments added, on the entry's context and lifecycle cap.
                val batteryStatus = p1 as NavBackStackEntry
                val navBackStackEntry = batteryStatus.destination as? NavDestination
                // A destination that is not a NavDestination yields null, and so does a navigator
                // that returns null below.
                if (navBackStackEntry == null) {
                    null
                } else {
                    val defaultDispatcher = batteryStatus.arguments
                    val batteryInfo = arg as NavOptions?
                    val navController = target as Navigator<NavDestination>
                    val validateProtocol = navController.navigate(navBackStackEntry, defaultDispatcher, batteryInfo, null)
                    if (validateProtocol == null) {
                        null
                    } else if (validateProtocol == navBackStackEntry) {
                        batteryStatus
                    } else {
                        val request = validateProtocol.addInDefaultArgs(defaultDispatcher)
                        // The entry's context is read from its mContext field by reflection and
                        // may be null.
                        val contextField = NavBackStackEntry::class.java.getDeclaredField("mContext")
                        contextField.isAccessible = true
                        BackStackEntryFactory.create(
                            contextField.get(batteryStatus) as android.content.Context?,
                            validateProtocol, request, batteryStatus.maxLifecycle, null
                        )
                    }
                }
            }
            1 -> {
                val lottieResult = p1 as androidx.activity.result.ActivityResult
                // Only RESULT_OK forwards the result code and data intent to the handler obtained
                // from target. Any other code, including a cancel, finishes the activity held in
                // arg.
                val clickable = lottieResult.resultCode == Activity.RESULT_OK
                if (clickable) {
                    val loginHandler =
                        (target as com.facebook.login.v_2).a()
                    com.facebook.internal.g_2.k()
                    loginHandler.x(com.facebook.s_2.i, lottieResult.resultCode, lottieResult.data)
                } else {
                    (arg as FragmentActivity).finish()
                }
                Unit
            }
            2 -> {
                val f = (p1 as Number).toFloat()
                // DecimalFormat keeps its default HALF_EVEN rounding here, so 2.999 shows as 3.00,
                // unlike the FLOOR format in case 7.
                val decimalFormat = DecimalFormat("0.00")
                val o = target as SizeLabel
                val tvLotteryNum = o.sizeText as TextView
                // A null suffix is appended as the text null, for example 3.00null.
                tvLotteryNum.text = decimalFormat.format(f.toDouble()) + (arg as String?)
                Unit
            }
            3 -> {
                val svgaLoadResult = p1 as String
                val svgaLoader = target as ImageCompressionInfoFragment
                // The flag is set when the load is requested, before Glide has fetched anything,
                // so it marks the attempt rather than a finished image.
                svgaLoader.imageLoaded = true
                val bpSelector =
                    svgaLoader.glideRequests.value.asDrawable()
                val bpScore = bpSelector.load(svgaLoadResult)
                val svgaImageView = arg as com.bumptech.glide.j_2
                bpScore.into(svgaImageView.g as ImageView)
                val bpBubble = svgaImageView.h as RelativeLayout
                // The container is made visible and faded in at once, without waiting for the
                // image load to complete.
                bpBubble.visibility = View.VISIBLE
                val appAnim =
                    AnimationUtils.loadAnimation(AppContext.get(), R.anim.fade_in)
                bpBubble.startAnimation(appAnim)
                Unit
            }
            4 -> {
                val tapHandlerPos = (p1 as Number).toInt()
                val holder = target as GroupAdapter
                val listener = holder.onItemClick
                // p1 is a position in arg's items. With no listener the position is never read;
                // otherwise a position outside the list throws IndexOutOfBoundsException.
                if (listener != null) {
                    listener.invoke(((arg as ItemGroup).items[tapHandlerPos] as GroupItem).entry.key)
                }
                Unit
            }
            5 -> {
                val result = p1 as Long
                // A positive result enables the clean button and its icon and starts the button
                // animation. Zero or a negative value disables both and hides the animation.
                var z = result > 0L
                val fileFrag = target as SimilarInfoFragment
                val expandedItemContentBinding = fileFrag.binding
                if (expandedItemContentBinding != null) {
                    (expandedItemContentBinding.cleanButton as FrameLayout).isEnabled = z
                    (expandedItemContentBinding.iconImage as ImageView).isEnabled = z
                    val windowManager = expandedItemContentBinding.cleanText as TextView
                    val fileSize = expandedItemContentBinding.cleanAnim as LottieAnimationView
                    if (z) {
                        fileSize.visibility = View.VISIBLE
                        ViewUtils.playLottie(
                            fileSize,
                            "btn_anim.json",
                            -1
                        )
                        val sbShowAsDropDown = fileFrag.getString(R.string.junk_clean_btn)
                        windowManager.text = "${sbShowAsDropDown} ${SizeFormatter.format(result).shortText()}"
                    } else {
                        fileSize.cancelAnimation()
                        fileSize.visibility = View.GONE
                        windowManager.text = fileFrag.getString(R.string.junk_clean_btn)
                    }
                    val sizeTv = expandedItemContentBinding.sizeText as TextView
                    if (z) {
                        // The size line pairs the selection with the fragment's total text, and
                        // non-positive results are shown as a formatted zero.
                        sizeTv.text = "${SizeFormatter.format(result)}/${fileFrag.totalSizeText}"
                    } else {
                        sizeTv.text = "${SizeFormatter.format(0L)}/${fileFrag.totalSizeText}"
                    }
                    // z is reused for a new test: whether the selection equals the value held in
                    // arg, which may be null.
                    z = result == arg as Long?
                    val imageView = expandedItemContentBinding.checkAllImage as ImageView
                    // Equality is checked first. With arg 500, a result of 500 shows the checked
                    // icon, 200 shows check-all and 0 shows unchecked; if arg is 0, a zero result
                    // shows checked.
                    if (z) {
                        imageView.setImageResource(R.drawable.ic_junk_checked)
                    } else if (result > 0L) {
                        imageView.setImageResource(R.drawable.ic_check_all)
                    } else {
                        imageView.setImageResource(R.drawable.ic_uncheck)
                    }
                }
                Unit
            }
            6 -> {
                val i = (p1 as Number).toInt()
                val expandableScanViewHolder = target as SelectAllBinding
                val imageView = expandableScanViewHolder.allCheckIv as ImageView
                // State 1 maps to the check-all icon, 2 to the checked icon, and every other value
                // to the unchecked icon. The fragment then refreshes its selection UI from the
                // adapter's current list.
                val imgRes = when (i) {
                    1 -> R.drawable.ic_check_all
                    2 -> R.drawable.ic_junk_checked
                    else -> R.drawable.ic_uncheck
                }
                imageView.setImageResource(imgRes)
                val fragment = arg as FCAudioFragment
                val query = fragment.adapter.currentList
                fragment.updateSelectionUi(query)
                Unit
            }
            7 -> {
                val d = (p1 as Number).toFloat()
                val decimalFormat = DecimalFormat("0.00")
                // FLOOR rounds toward negative infinity, so 2.999 shows as 2.99 rather than 3.00,
                // and the captured unit string is appended.
                decimalFormat.roundingMode = RoundingMode.FLOOR
                val fileTypeFilterMetaData1 = target as SizeBinding
                val textView = fileTypeFilterMetaData1.sizeText as TextView
                val totalDocsCount = arg as SizeUnit
                textView.text =
                    decimalFormat.format(d.toDouble()) + totalDocsCount.unit
                Unit
            }
            8 -> {
                val yearPrice = p1 as com.android.billingclient.api.ProductDetails
                val subscribeEnterFragment = target as SubscribeActivity
                val imageView = subscribeEnterFragment.logTag
                val offerList = yearPrice.subscriptionOfferDetails
                // Only the first subscription offer and its first pricing phase are used. A null
                // or empty list at either level leaves the price text unchanged.
                val offer: com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails? =
                    if (offerList.isNullOrEmpty()) null else offerList[0] as com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
                val objectNTimes = Objects.toString(offer)
                val storeIdMap =
                    offer?.pricingPhases
                val phaseList: List<*>? =
                    if (storeIdMap != null) storeIdMap.pricingPhaseList else null
                val phase =
                    if (phaseList.isNullOrEmpty()) null else phaseList[0] as com.android.billingclient.api.ProductDetails.PricingPhase
                if (phase != null) {
                    val price = phase.formattedPrice
                    val binding = arg as YearPriceBinding
                    val tvPrice = binding.priceText as TextView
                    // The formatted price is substituted into the sub_year_price string resource
                    // before being shown.
                    val str = subscribeEnterFragment.getString(R.string.sub_year_price, price)
                    tvPrice.text = str
                }
                Unit
            }
            9 -> {
                val svgaLoadResult = p1 as String
                val items = (target as AppCleanScannedFragment).binding
                // A null binding skips all work. Otherwise the bubble is shown before the image
                // load starts and is faded in right away.
                if (items != null) {
                    val rlBubble = items.bubbleLayout as RelativeLayout
                    rlBubble.visibility = View.VISIBLE
                    val bpSelector =
                        (arg as GlideHolder).glideManagerLazy.value.asDrawable()
                    val bpScore = bpSelector.load(svgaLoadResult)
                    bpScore.into(items.iconImage as ImageView)
                    val bpAnim =
                        AnimationUtils.loadAnimation(AppContext.get(), R.anim.fade_in)
                    rlBubble.startAnimation(bpAnim)
                }
                Unit
            }
            10 -> {
                val d = (p1 as Number).toFloat()
                // Uses the default HALF_EVEN rounding like case 2, and a null arg is appended as
                // the text null.
                val decimalFormat = DecimalFormat("0.00")
                val fileTypeFilterMetaData = target as SizeBinding
                val textView = fileTypeFilterMetaData.sizeText as TextView
                val totalImagesCount = arg as String?
                textView.text =
                    decimalFormat.format(d.toDouble()) + totalImagesCount
                Unit
            }
            11 -> {
                // The pending flag is atomically switched from true to false, so only the first
                // invocation after it is set reaches the observer. Later invocations are dropped
                // until the flag is set to true again.
                if ((target as SingleLiveEvent).pending.compareAndSet(true, false)) {
                    (arg as androidx.lifecycle.Observer<Any?>).onChanged(p1)
                }
                Unit
            }
            12 -> {
                val futureImplToSetFrom = p1 as Throwable?
                val casToStrongFuture = target as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                // The completer marks itself as attempted and releases its future, tag and
                // cancellation listener when one of these calls completes the future.
                if (futureImplToSetFrom == null) {
                    // A null throwable means normal completion. getCompleted requires the Deferred
                    // in arg to be completed already and throws IllegalStateException otherwise.
                    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
                    val d0 =
                        (arg as kotlinx.coroutines.Deferred<Any?>).getCompleted()
                    casToStrongFuture.set(d0)
                } else if (futureImplToSetFrom is CancellationException) {
                    casToStrongFuture.setCancelled()
                } else {
                    casToStrongFuture.setException(futureImplToSetFrom)
                }
                Unit
            }
            13 -> {
                val cipher = (p1 as Number).toInt()
                val mResultView = target as y_2
                val scanItem = mResultView.f as TextView
                val filePathList =
                    (arg as NotifyClearFragment).totalCount
                // Shows progress as a count over a total, for example 3 and 10 give 3/10.
                scanItem.text = "${cipher}/${filePathList}"
                Unit
            }
            14 -> {
                val d = (p1 as Number).toInt()
                // A null item or binding skips the update, and any exception from the casts or
                // views is printed rather than thrown to the caller.
                try {
                    val item = target as VdoCompressingItem?
                    if (item != null) {
                        val binding = item.binding
                        if (binding != null) {
                            val vdoCompressListFragment = arg as VdoCompressListFragment
                            binding.statusText.text =
                                vdoCompressListFragment.getString(R.string.compressing)
                            binding.progressBar.progress = d
                            // The same integer drives the bar and the label, so 45 sets progress
                            // 45 and shows 45%.
                            binding.percentText.text = "$d%"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            15 -> {
                val o = target as okhttp3.internal.cache.DiskLruCache
                val loginHandler = arg as okhttp3.internal.cache.DiskLruCache.Editor
                // c() runs while holding target's monitor, so it is serialized with any other
                // block synchronized on the same object. The editor's detach is internal to
                // okhttp, so it is called by reflection.
                synchronized(o) {
                    loginHandler.javaClass.getDeclaredMethod("detach\$okhttp").invoke(loginHandler)
                }
                Unit
            }
            16 -> {
                val view = p1 as View
                val load = target as NotifyFragment
                // launchWhenStarted suspends the coroutine until the fragment's lifecycle is at
                // least STARTED and cancels it on destroy. The clicked view, the RecyclerView from
                // arg and the fragment are passed to notifyDeleteCoroutine.
                load.lifecycleScope.launchWhenStarted { notifyDeleteCoroutine(arg as RecyclerView, view, load) }
                Unit
            }
            17 -> {
                val appInfo = p1 as RunningApp
                EventLogger.log("PM_STOP_CLK")
                val frag = target as BoostScannedFragment
                frag.selectedApp = appInfo
                AppFlags.leftApp = true
                AppFlags.resumeEnabled = false
                // The toast appears once per fragment instance, because toastShown stays true
                // after the first click.
                if (!frag.toastShown) {
                    val host = arg as FragmentActivity
                    Toast.makeText(host, R.string.running_app_toast_tips, Toast.LENGTH_SHORT)
                        .show()
                    frag.toastShown = true
                }
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // NEW_TASK lets the settings activity start in its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The item's path field supplies the package name in the package: URI given to the
                // application details settings screen.
                intent.data = Uri.parse("package:" + appInfo.path)
                frag.startActivity(intent)
                Unit
            }
            18 -> {
                val tip = (p1 as Number).toInt()
                val view = target as ResultBinding
                val tv = view.resultTipsTv as TextView
                val fragment = arg as ResultFragment
                // The count is converted to a string before it is substituted into the
                // result_similar_content resource.
                tv.text = fragment.getString(R.string.result_similar_content, tip.toString())
                Unit
            }
            19 -> {
                val e = p1 as Throwable?
                val avLoadingIndicatorView = target as kotlinx.coroutines.android.HandlerDispatcher
                val runnable = arg as Runnable
                // The dispatcher's handler is private to kotlinx's HandlerContext.
                val handlerField = avLoadingIndicatorView.javaClass.getDeclaredField("handler")
                handlerField.isAccessible = true
                (handlerField.get(avLoadingIndicatorView) as android.os.Handler).removeCallbacks(runnable)
                Unit
            }
            else -> {
                val progress = (p1 as Number).toInt()
                val mScanView = target as SafetyScanBinding
                val scanView = mScanView.scanView as ScanView2
                scanView.proTv.text = "$progress%"
                // Only an exact 100 ends the scan, and values above it only update the label. Each
                // call with 100 logs and requests navigation again.
                if (progress == 100) {
                    val frag = arg as SafetyScanFragment
                    EventLogger.log("VIRUS_LOADING_END")
                    val navController = com.bumptech.glide.c_2.h(frag)
                    // Navigation is skipped when no controller can be obtained from the fragment.
                    if (navController != null) {
                        ViewUtils.navigate(navController, R.id.action_SafetyScanFragment_to_SafetyPreparedFragment, null, 14)
                    }
                }
                Unit
            }
        }
    }
}
