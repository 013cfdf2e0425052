/*
 * Routes clicks from many screens through one listener class: each instance keeps a target and a
 * type, and onClick casts the target to the class that type expects before acting on it. Fragment
 * branches mostly do one of three things. They show a dialog with showSafely on
 * parentFragmentManager, often only while a state flag is set. They forward the click to the
 * activity's back dispatcher so the screen's own back callback decides. Or they navigate using the
 * value of com.bumptech.glide.c_2.h when that is not null. Other branches hide a bound view, run
 * an adapter callback, finish an activity or call helpers.
 */
package com.applovin.impl.a.a

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.dratelix.CleanupAction
import app.dialogs.BackDialogFragment
import app.alsalor.JunkItemAdapter
import app.alsalor.images.ImageAdapter
import app.monitor2.AppMonitorAppFragment
import app.view.binding.MainScreenBinding
import app.view.binding.ScanPageBinding
import com.applovin.impl.a.a.b.a.c_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.r0_2
import com.facebook.login.j_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.AppMonitorFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCompressFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPreviewFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.GuideActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment
import androidx.fragment.app.Fragment as TestNotificationFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment

/**
 * Click listener that runs the action selected by [type] on [target].
 */
class b_2(@JvmField val target: Any?, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Types 0 to 2 hand the target and the clicked view to static helpers. Types 3 and 4
            // use non-null casts, so a null target throws there.
            0 -> a_2.g(target as a_2?, view)

            1 -> c_2.a(target as c_2?, view)

            2 -> MaxNativeAdView.b(target as MaxNativeAd?, view)

            3 -> (target as r0_2).cancel()

            4 -> (target as j_2).d()

            5 -> with(target as ImageCompressionCleanFragment) {
                // The back dialog appears only while isRunning is set. Other clicks do nothing.
                // The screen's own back callback holds that state, so the click goes through it.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            6 -> with(target as ImageCompressionCompressFragment) {
                // The static flag is set before the lookup, so it stays set even when no
                // controller is returned and no navigation happens.
                android.support.v4.media.session.a_2.a_5 = true
                val controller =
                    com.bumptech.glide.c_2.h(this)

                if (controller != null) {
                    NavigationHelper.navigate(controller, R.id.ImageCompressionInfoFragment)
                }
            }

            7 -> with(target as ImageCompressionPreviewFragment) {
                // initialized picks the destination: true opens the pair screen and false the
                // guide screen. In both cases a null controller means the click does nothing.
                if (initialized) {
                    val controller =
                        com.bumptech.glide.c_2.h(this)
                    if (controller != null) {
                        NavigationHelper.navigate(controller, R.id.ImageCompressionPairFragment)
                    }
                } else {
                    val controller =
                        com.bumptech.glide.c_2.h(this)
                    if (controller != null) {
                        NavigationHelper.navigate(
                            controller,
                            R.id.ImageCompressionGuideFragment
                        )
                    }
                }
            }

            8 -> with(target as ImageCompressionScanFragment) {
                // Shown on every click, unlike the dialogs of types 10, 17, 20, 21, 24 and 28,
                // which first check a flag. lazyHelper must hold a BackDialogFragment or the cast
                // throws.
                val fragment = lazyHelper as BackDialogFragment
                fragment.showSafely(parentFragmentManager)
            }

            9 -> with(target as DorneNixScanFragment) {
                // The screen's own back callback decides what back does during the scan.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            10 -> with(target as SimilarCleanFragment) {
                // return@with leaves only the with block, but nothing follows it in onClick, so
                // the click simply ends while active is false.
                if (!active) return@with
                backCallback.showSafely(parentFragmentManager)
            }

            11 -> with(target as SimilarScanningFragment) {
                // The event is logged on every click before the dialog lookup, so a failing cast
                // below still counts the click.
                AnalyticsLogger.logEvent("DUP_SCAN_RT")
                val scanFragment = backCallback.value as BackDialogFragment
                scanFragment.showSafely(parentFragmentManager)
            }

            12 -> with(target as JunkItemAdapter) {
                // Copying the property into a local lets the null check and the call see the same
                // callback even if the property changes between them.
                val exploreFiles = onItemLongClickListener
                if (exploreFiles != null) {
                    exploreFiles.invoke()
                }
            }

            // GONE also frees the space the header took in the layout, unlike INVISIBLE.
            13 -> (target as ScanPageBinding).headerLayout.visibility = View.GONE

            14 -> with(target as FullCleaningFragment) {
                // The screen's own back callback shows its dialog.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            15 -> with(target as ImageAdapter) {
                val refresh = onRefresh
                if (refresh != null) {
                    refresh.invoke()
                }
            }

            16 -> {} // Nothing

            17 -> with(target as MireRiaFragment) {
                // Logged before the isCleaning check, so the event counts every tap, including
                // those that show no dialog.
                AnalyticsLogger.logEvent("JUNK_CLEAN_RT")
                if (!isCleaning) return@with
                val dialog = backDialog
                dialog.showSafely(parentFragmentManager)
            }

            18 -> (target as AppCleanScanFragment).handleBackPress()

            // container must be a RelativeLayout at runtime, or this cast throws
            // ClassCastException.
            19 -> ((target as MainScreenBinding).container as RelativeLayout).visibility = View.GONE

            20 -> with(target as LargeFilesDeleteFragment) {
                if (!running) return@with
                val adDialog = adHelper
                adDialog.showSafely(parentFragmentManager)
            }

            21 -> with(target as LargeFilesScanFragment) {
                if (!started) return@with
                val backCallback = backCallback
                backCallback.showSafely(parentFragmentManager)
            }

            // The import alias makes this type androidx Fragment, so any fragment passed as target
            // passes the cast and is sent to the main screen.
            22 -> with(target as TestNotificationFragment) {
                val controller =
                    com.bumptech.glide.c_2.h(this)

                if (controller != null) {
                    NavigationHelper.navigate(controller, R.id.MainFragment)
                }
            }

            // Same navigation as type 22, but the cast requires an AppMonitorFragment.
            23 -> with(target as AppMonitorFragment) {
                val controller =
                    com.bumptech.glide.c_2.h(this)

                if (controller != null) {
                    NavigationHelper.navigate(controller, R.id.MainFragment)
                }
            }

            24 -> with(target as ScreenShotsScanFragment) {
                // Same guard-then-show pattern: nothing happens until isAnimated is true, and
                // backCallback.value must then be a BackDialogFragment.
                if (!isAnimated) return@with
                val fragment = backCallback.value as BackDialogFragment
                val scanFragment = fragment
                scanFragment.showSafely(parentFragmentManager)
            }

            25 -> with(target as AppMonitorAppFragment) {
                AnalyticsLogger.logEvent("AM_UNINS_CLK")
                // Only checked apps are uninstalled, each through its own ACTION_DELETE screen.
                // appName is overwritten for each app, so it ends up holding the last one.
                // The screen's uninstall button holds the checked apps and their uninstall
                // requests, so the click goes through it.
                requireView().findViewById<View>(R.id.uninstall_btn)?.callOnClick()
            }

            26 -> with(target as AppMonitorScanFragment) {
                // getScanner() is called anew on each click, and its result is shown with no state
                // check.
                val dialog = getScanner()
                dialog.showSafely(parentFragmentManager)
            }

            // Ends the guide activity directly instead of navigating inside it.
            27 -> (target as GuideActivity).finish()

            28 -> with(target as NotifyClearFragment) {
                if (!animating) return@with
                // Both locals refer to the same backCallback object, which is shown only while
                // animating is true.
                val fragment = backCallback
                val scanFragment = fragment
                scanFragment.showSafely(parentFragmentManager)
            }

            else -> with(target as VdoCleaningFragment) {
                (activity as? VdoActivity)?.runAction(CleanupAction(this, 2))
            }
        }
    }
}
