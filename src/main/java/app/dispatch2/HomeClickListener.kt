/*
 * Handles a click on a home screen control according to the integer type. In pager mode it moves
 * the battery pager by one page. Otherwise it logs an analytics event and then opens a screen
 * through a fragment method, a navigation action from NewHomeFragment, or an activity launch. The
 * two-argument constructor leaves pagerBinding null, so only listeners built with the binding
 * constructor take the pager branch. Some routes depend on stored settings.
 */
package app.dispatch2

import android.content.Intent
import android.view.View
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.navigateTo
import app.view.binding.HomeBinding
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoActivity
import settings.SettingsHolder
import views.ViewFinder

class HomeClickListener(val fragment: NewHomeFragment, val type: Int) :
    View.OnClickListener {

    // Set by the battery pager's arrows: page 0 steps back a day, page 1 forward.
    var pagerBinding: HomeBinding? = null

    /**
     * The page is passed on as type, so in pager mode type only sets the direction: 0 goes back
     * and any other value goes forward.
     */
    constructor(fragment: NewHomeFragment, binding: HomeBinding, page: Int) : this(fragment, page) {
        pagerBinding = binding
    }

    override fun onClick(v: View?) {
        pagerBinding?.let { binding ->
            val pager = binding.pager
            // For example, on item 2, type 0 targets item 1 and type 1 targets item 3.
            val target = if (type == 0) pager.currentItem - 1 else pager.currentItem + 1
            val count = pager.adapter?.count ?: 0
            // With no adapter the count is 0 and the range is empty, so the pager stays put. A
            // click at the first or last page is ignored the same way.
            if (target in 0 until count) {
                pager.currentItem = target
            }
            // Returning here keeps a pager listener out of the type dispatch below, where the same
            // numbers open other screens.
            return
        }

        when (type) {
            0 -> {
                AnalyticsLogger.logEvent2("MAIN_LAR_CLK")
                fragment.openLargeFiles()
            }

            1 -> {
                AnalyticsLogger.logEvent2("MAIN_CS_CLK")
                // The guide screen is shown while isGuideOnlyOnce is true. When c_2.h returns
                // null, nothing navigates.
                if (SettingsHolder.prefs().isGuideOnlyOnce) {
                    c_2.h(fragment)
                        ?.navigateTo(R.id.action_NewHomeFragment_to_ClockGuideFragment)
                } else {
                    c_2.h(fragment)?.navigateTo(R.id.action_NewHomeFragment_to_ClockFragment)
                }
            }

            2 -> {
                AnalyticsLogger.logEvent2("MAIN_NOTI_CLK")
                // The fragment is marked even when it has no activity and no access request is
                // made.
                fragment.notificationPending = true
                fragment.activity?.let {
                    // Set only when an activity exists, just before the access request is made.
                    ViewFinder.pendingExternalLaunch = true
                    FileSizeFormatter.requestNotificationAccess(it)

                }
            }


            4 -> {
                AnalyticsLogger.logEvent2("MAIN_DEEP_CLK")
                fragment.openAlsaLorScan()

            }

            3 -> {
                AnalyticsLogger.logEvent2("MAIN_SC_CLK")
                c_2.h(fragment)
                    ?.navigateTo(R.id.action_NewHomeFragment_to_ScreenShotsScanFragment)

            }


            5 -> {
                AnalyticsLogger.logEvent2("MAIN_ST_CLK")
                c_2.h(fragment)?.navigateTo(R.id.action_NewHomeFragment_to_SpeedTestFragment)
            }


            6 -> {
                AnalyticsLogger.logEvent2("MAIN_DP_CLK")
                c_2.h(fragment)?.navigateTo(R.id.action_NewHomeFragment_to_SimFileScanFragment)

            }

            7 -> {
                AnalyticsLogger.logEvent2("DUP_MAIN_CLK")

                c_2.h(fragment)?.navigateTo(R.id.action_NewHomeFragment_to_SimilarScanFragment)

            }

            9 -> {
                AnalyticsLogger.logEvent2("MAIN_BUTT_CLK")
                fragment.onMainButtonClick()



            }

            // Types 8 and 9 log the same event and make the same call.
            8 -> {
                AnalyticsLogger.logEvent2("MAIN_BUTT_CLK")
                fragment.onMainButtonClick()


            }

            10 -> {
                AnalyticsLogger.logEvent2("MAIN_COM_CLK")
                // When getPhotoGuide2 is true, the guide screen opens first. When it is false, the
                // scan opens directly.
                if (SettingsHolder.prefs().getPhotoGuide2()) {
                    c_2.h(fragment)
                        ?.navigateTo(R.id.action_NewHomeFragment_to_ImageCompressionGuideFragment)
                } else {
                    c_2.h(fragment)
                        ?.navigateTo(R.id.action_NewHomeFragment_to_ImageCompressionScanFragment)
                }


            }

            11 -> {
                AnalyticsLogger.logEvent2("MAIN_EMP_CLK")
                c_2.h(fragment)?.navigateTo(R.id.action_NewHomeFragment_to_EmptyFolderScanFragment)

            }

            12 -> {
                AnalyticsLogger.logEvent2("MAIN_JUNK_CLK")
                fragment.openZenbeBex()
            }

            13 -> {
                // On a first scan, an extra event is logged before the regular one. Both paths
                // then open the same screen as type 12.
                if (fragment.firstScan) {
                    AnalyticsLogger.logEvent2("FIR_MAIN_BUTT_CLK")
                }
                AnalyticsLogger.logEvent2("MAIN_BUTT_JUNK_CLK")

                fragment.openZenbeBex()
            }

            14 -> {
                AnalyticsLogger.logEvent2("MAIN_VC_CLK")
                fragment.activity?.let {
                    val intent = Intent(it, VdoActivity::class.java)
                    // When permissionLauncher is null, no activity starts, but the transition
                    // below still runs.
                    fragment.permissionLauncher?.launch(intent)
                    it.overridePendingTransition(
                        R.anim.fragment_translate_right_enter,
                        R.anim.fragment_translate_right_exit
                    )
                }



            }


            else -> {
                // Any type not matched above, such as 15 or a negative value, opens the app clean
                // scan with SCAN_TYPE set to 1.
                AnalyticsLogger.logEvent2("MAIN_WA_CLK")
                c_2.h(fragment)?.navigateTo(
                    R.id.action_NewHomeFragment_to_AppCleanScanFragment,
                    androidx.core.os.bundleOf(Pair("SCAN_TYPE", 1))
                )

            }
        }


    }
}
