/*
 * Launches from the launcher intent through AppLauncher. It checks that the splash hands over to
 * MainActivity, whose nav host shows MainFragment, and that the visible texts include the titles
 * of three home cards.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** The launcher intent runs the splash, which opens the home screen with its cards. */
    @Test
    fun launcherReachesHomeWithCards() {
        val activity = AppLauncher.launch()
        assertEquals(MainActivity::class.java, activity.javaClass)
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
        // visibleTexts skips views that are not shown, so a card must be on screen and not just
        // inflated.
        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        val context = activity.applicationContext
        for (card in listOf(R.string.title_junk_clean, R.string.title_large_files, R.string.similar_title)) {
            // The message lists every visible text, so a failure shows what the screen held
            // instead.
            assertTrue(context.getString(card) + " in " + texts, texts.contains(context.getString(card)))
        }
    }
}
