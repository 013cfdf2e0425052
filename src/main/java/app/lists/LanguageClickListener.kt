/*
 * Handles the two language-page buttons, chosen by type. Type 0 copies the language and flag held
 * in ScannedTopHolder.instance into the settings, logs LANG_APPLY and recreates the hosting
 * activity 300 ms later. Any other type logs LANG_PAGE_RT and navigates to MainFragment.
 */
package app.lists

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.language.LanguageFragment
import settings.SettingsHolder

class LanguageClickListener(private val fragment: LanguageFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            val item = ScannedTopHolder.instance
            val context = fragment.activity
            val language = item.language
            val countryFlag = item.languageName

            // When the fragment is detached, activity is null, and nothing is saved, logged or
            // recreated.
            context?.let {
                SettingsHolder.getPrefs().setLanguage(language)
                SettingsHolder.getPrefs().languageCountryFlag = countryFlag
                AnalyticsLogger.logEvent2("LANG_APPLY")
                Handler(Looper.getMainLooper()).postDelayed({
                    it.recreate()
                }, 300L)
            }
        } else {
            AnalyticsLogger.logEvent2("LANG_PAGE_RT")
            c_2.h(fragment)?.let {
                NavigationHelper.navigateSafe(it, R.id.MainFragment)
            }
        }
    }
}
