/*
 * A single Function0 whose action is picked by `$externalId`. Most ids navigate from
 * ResultFragment to another destination, and some first log an analytics event or call
 * ResultFragment.recordClick. Ids 0 and 13 build and return an object. Every other id acts for its
 * side effects and returns Unit. Ids 8 and 10 hand off to ResultBooleanCallback, which continues
 * the flow through f.showPrompt.
 */
package resultactions

import android.content.Intent
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoActivity
import app.dialogs.ResultExitDialog
import app.dradavo.fragments.FragmentActionHandler
import app.mireria.scan.FragmentBackCallback
import settings.SettingsHolder

class ResultActionSupplier(
    private val f: ResultFragment,
    private val `$externalId`: Int
) : Function0<Any> {
    /**
     * Callers get the configured dialog for id 0 and a FragmentBackCallback for id 13. Every other
     * id yields Unit, so the result must be cast by whoever expects an object.
     */
    override fun invoke(): Any {
        when (`$externalId`) {
            0 -> {
                // The dialog is only built and configured here, not shown. Its listener is
                // FragmentActionHandler with id 2 on the same fragment.
                val exit = ResultExitDialog()
                exit.isCancelable = true
                exit.resultType = f.resultType
                exit.junkSize = f.viewModel.cacheSize
                exit.listener = FragmentActionHandler(2, f)
                return exit
            }

            1 -> {
                // The current clickCount is passed unchanged. Only id 10 increments it before
                // recording.
                ResultFragment.recordClick(f.clickCount)
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_DeviceScanFragment
                    )
                }
            }

            2 -> {
                AnalyticsLogger.logEvent("RES_CS_CLK")
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_ClockFragment
                    )
                }
            }

            3 -> {
                ResultFragment.recordClick(f.clickCount)
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_AlsaLorScanFragment,
                        f.arguments
                    )
                }
            }

            4 -> {
                // Nothing happens when the fragment has no activity. If vdoLauncher is null, the
                // slide transition is still applied but no activity is launched.
                f.activity?.let { activity ->
                    val vdo = Intent(activity, VdoActivity::class.java)
                    f.vdoLauncher?.launch(vdo)
                    activity.overridePendingTransition(
                        R.anim.fragment_translate_right_enter,
                        R.anim.fragment_translate_right_exit
                    )
                }
            }

            5 -> ResultFragment.navigateBack(f)
            6 -> {
                // When isVip() is true the guide screen opens, otherwise the compression scan
                // screen opens.
                if (SettingsHolder.appPrefs().isVip()) {
                    c_2.h(f)?.let { navController ->
                        NavigationHelper.navigate(
                            navController,
                            R.id.action_ResultFragment_to_ImageCompressionGuideFragment
                        )
                    }
                } else {
                    c_2.h(f)?.let { navController ->
                        NavigationHelper.navigate(
                            navController,
                            R.id.action_ResultFragment_to_ImageCompressionScanFragment
                        )
                    }
                }
            }

            7 -> {
                ResultFragment.recordClick(f.clickCount)
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_JunkFragment
                    )
                }
            }

            8 -> {
                ResultFragment.recordClick(f.clickCount)
                // The callback with id 1 expects a Boolean. On true it opens a prompt whose
                // callback with id 0 navigates to JunkFragment on a further true.
                NavigationHelper.showAdThen(
                    f,
                    ResultBooleanCallback(f, 1)
                )
            }

            9 -> {
                ResultFragment.recordClick(f.clickCount)
                f.finishResult()
            }

            10 -> {
                // Pre-increment: clickCount is raised first, so a count of 2 becomes 3 and 3 is
                // recorded.
                ResultFragment.recordClick(++f.clickCount)
                // The callback with id 3 opens a prompt on true, and a further true calls
                // finishResult. Id 9 calls finishResult directly instead.
                NavigationHelper.showAdThen(
                    f,
                    ResultBooleanCallback(f, 3)
                )
            }

            11 -> {
                AnalyticsLogger.logEvent("RES_NC_CLK")
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_NotifyGuideFragment
                    )
                }
            }

            12 -> {
                AnalyticsLogger.logEvent("RES_SC_CLK")
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_ScreenShotsScanFragment
                    )
                }
            }

            // Only creates and returns the back callback, with no navigation or logging.
            13 -> return FragmentBackCallback(22, f)
            14 -> {
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_SimilarScanFragment
                    )
                }
            }

            15 -> {
                AnalyticsLogger.logEvent("RES_ST_CLK")
                c_2.h(f)?.let { navController ->
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_ResultFragment_to_SpeedTestFragment
                    )
                }
            }

            16 -> {
                AnalyticsLogger.logEvent("RES_VC_CLK")
                f.activity?.let { activity ->
                    val vdo = Intent(activity, VdoActivity::class.java)
                    f.vdoLauncher?.launch(vdo)
                    activity.overridePendingTransition(
                        R.anim.fragment_translate_right_enter,
                        R.anim.fragment_translate_right_exit
                    )
                }
            }

            else -> {
                // Any id above 16, or negative, logs NAT_WIDGET_CLK and then navigates back like
                // id 5.
                AnalyticsLogger.logEvent("NAT_WIDGET_CLK")
                ResultFragment.navigateBack(f)
            }
        }
        return Unit
    }
}
