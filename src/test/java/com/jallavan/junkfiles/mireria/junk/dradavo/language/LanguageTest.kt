/*
 * Robolectric test that goes from the profile tab to the language page, picks German by its shown
 * label and confirms. It then checks the stored language code and that the original activity was
 * destroyed. Fixed 500 ms idles give each page time to open before the next tap.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsHolder

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /** Picking German on the language page from the profile saves "de" and recreates the activity. */
    @Test
    fun choiceIsSavedAndActivityRecreated() {
        val activity = AppLauncher.launch()
        activity.findViewById<View>(R.id.fl_bottom_pro).performClick()
        AppLauncher.idle(500)
        activity.findViewById<View>(R.id.language_view).performClick()
        AppLauncher.idle(500)
        // The label comes from resources, so the German row is found by the text it shows rather
        // than by its position.
        val german = activity.getString(R.string.language_title_case_de)
        // Only rows that are currently laid out are searched; first throws if German is not among
        // them.
        val list = activity.findViewById<RecyclerView>(R.id.language_rv)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { AppLauncher.visibleTexts(it).contains(german) }.performClick()
        activity.findViewById<View>(R.id.opt_btn).performClick()
        AppLauncher.idle(500)
        assertEquals("de", SettingsHolder.prefs().language())
        // The first activity being destroyed shows that it was recreated after the choice was
        // made.
        assertTrue(activity.isDestroyed)
    }
}
