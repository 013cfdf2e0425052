/*
 * Reacts to events on the home MainFragment, chosen by mode. Mode 0 takes a key and a Bundle. When
 * the Bundle's fragment_id is ResultFragment, it increments the shared MainFragment.launchCount
 * and, based on that count, shows a rating prompt, a widget pin request or a shortcut pin, then
 * stores the count in settings. Any other mode handles a QuitDialog choice for the junk screen: it
 * logs exit or continue events and, on continue, navigates from home to JunkFragment. Mode 1
 * dismisses before navigating; other modes dismiss after.
 */
package adapters

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.PinShortcutAction
import analytics.SystemUtils
import app.dialogs.QuitDialog
import app.dialogs.RatingDialog
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.SettingsHolder
import kotlinx.coroutines.Dispatchers

class MainFragmentResultHandler(
    val fragment: MainFragment,
    val mode: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // The key is never read; only the Bundle's fragment_id decides, and getInt returns
                // 0 when that entry is absent.
                val key = p1 as String
                val bundle = p2 as Bundle
                bundle.getInt("fragment_id").let { id ->
                    if (id == R.id.ResultFragment) {
                        // Each finished result screen counts; prompts depend on the count
                        MainFragment.launchCount++
                        if (MainFragment.launchCount == 2) {
                            // Only at count 2, and only if ratingShown is false, a rating dialog
                            // is shown with in-app review enabled and the fragment's activity as
                            // its host.
                            SettingsHolder.getPrefs().also {
                                if (!it.ratingShown) {
                                    RatingDialog().apply {
                                        useInAppReview = true
                                        hostActivity = fragment.activity
                                    }.showSafely(fragment.parentFragmentManager)
                                }
                            }
                        }
                        if (MainFragment.launchCount == 1) {
                            AnalyticsLogger.logEvent("WIDGET1_POP")
                            fragment.context?.let { SystemUtils.requestPinWidget(it) }
                        }
                        // Example: counts 3 and 7 trigger the shortcut pin on API 26 and above,
                        // while counts 4 to 6 show nothing. The pin runs on the IO dispatcher
                        // inside the fragment's lifecycleScope, so it is cancelled if the
                        // fragment's lifecycle is destroyed first.
                        if ((MainFragment.launchCount == 3 || MainFragment.launchCount == 7) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AnalyticsLogger.logEvent("SHORTCUT_POP")
                            fragment.lifecycleScope.launch {
                                fragment.activity?.let {
                                    withContext(Dispatchers.IO) { PinShortcutAction(it, "junk_static").pin() }
                                }
                            }
                        }
                        // Saved after every ResultFragment result, so the stored value follows
                        // launchCount.
                        SettingsHolder.getPrefs().setEnterAppTimes(MainFragment.launchCount)
                    }
                }
                return
            }
            1 -> {
                val dialog = p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    AnalyticsLogger.logEvent("EXIT_JUNK_STO_EXIT")
                    dialog.dismissWithResult(1)
                    return
                }
                if (i == 2) {
                    AnalyticsLogger.logEvent("EXIT_JUNK_STO_CON")
                    // In this mode the dialog is dismissed before navigating; the else branch
                    // navigates first and dismisses afterwards.
                    dialog.dismissWithResult(2)
                    MainFragment.launchCount.also { c_2.h(fragment)
                        ?.let { nav ->
                            NavigationHelper.navigate(
                                nav,
                                R.id.action_NewHomeFragment_to_JunkFragment
                            )
                        }
                    }
                }
                return
            }
            else -> {
                val dialog = p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    AnalyticsLogger.logEvent("EXIT_JUNK_EXIT")
                    dialog.dismissWithResult(1)
                    return
                }
                if (i == 2) {
                    AnalyticsLogger.logEvent("EXIT_JUNK_CON")
                    // Navigation is skipped when c_2.h returns null for the fragment, but the
                    // dialog is still dismissed below.
                    MainFragment.launchCount.also { c_2.h(fragment)
                        ?.let { nav ->
                            NavigationHelper.navigate(
                                nav,
                                R.id.action_NewHomeFragment_to_JunkFragment
                            )
                        }
                    }
                    dialog.dismissWithResult(2)
                }
                return
            }
        }
    }
}
