package app.ui.profile

import android.view.View
import android.webkit.WebView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /** J4: the profile tab's privacy row opens the privacy page; restore, billing answering unpaid, fails. */
    @Test
    fun privacyPageAndUnpaidRestore() {
        val activity = AppLauncher.launch()
        activity.findViewById<View>(R.id.fl_bottom_pro).performClick()
        AppLauncher.idle(500)
        activity.findViewById<View>(R.id.privacy_view).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(page.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        activity.findViewById<View>(R.id.restore_view).performClick()
        AppLauncher.idle(1000)
        assertEquals(activity.getString(R.string.restores_failed), ShadowToast.getTextOfLatestToast())
    }
}
