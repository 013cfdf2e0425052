package com.jallavan.junkfiles.mireria.junk.dradavo.result

import android.view.View
import androidx.core.os.bundleOf
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultFragmentTest {
    /** The result of a clean shows the saved size under its toolbar, above its recommended card, which opens that feature. */
    @Test
    fun resultShowsSavedSizeAndCardOpensFeature() {
        val activity = AppLauncher.launch()
        val nav = AppLauncher.navController(activity)
        // As home does when a video compression returns its result (MultiHandler kind 1).
        nav.navigate(R.id.action_NewHomeFragment_to_ResultFragment, bundleOf("from_type" to 12, "space_save" to 50_000_000L))
        AppLauncher.runUntil(5) { false }
        val result = AppLauncher.currentScreen(activity) as ResultFragment
        val size = result.binding!!.resultSize.text.toString()
        assertTrue(size, size.any { it.isDigit() })
        val card = result.binding!!.rlFirstItemBg
        assertTrue(card.visibility == View.VISIBLE)
        val y = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue(y(result.binding!!.toolbar) < y(result.binding!!.resultSize) && y(result.binding!!.resultSize) < y(card))
        card.performClick()
        AppLauncher.runUntil(2) { false }
        assertNotEquals(R.id.ResultFragment, nav.currentDestination!!.id)
    }
}
