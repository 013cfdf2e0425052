package app.ui.profile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.subscribe.SubscribeActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    /**
     * A finger's tap on the middle of [view]: the screen first draws its frames (which move the
     * pager to the tapped tab, as a device's frames do), then the touch goes to whichever view there takes it.
     */
    private fun tapOn(activity: Activity, view: View) {
        val decor = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat(60) { decor.draw(frame); AppLauncher.idle(16) }
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        val x = xy[0] + view.width / 2f
        val y = xy[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppLauncher.idle(100)
    }

    /** On the profile tab of an unpaid user "Join Premium" is shown and a tap on it opens the subscribe screen; "Unsubscribe" is hidden. */
    @Test
    fun joinPremiumOpensSubscribeAndUnsubscribeHidden() {
        val activity = AppLauncher.launch()
        activity.findViewById<View>(R.id.fl_bottom_pro).performClick()
        AppLauncher.idle(500)
        val join = activity.findViewById<TextView>(R.id.tv_vip_join)
        assertEquals(activity.getString(R.string.join_title), join.text.toString())
        assertFalse(activity.findViewById<View>(R.id.unsub_view).isShown)
        tapOn(activity, join)
        assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The profile tab's privacy row opens the privacy page; restore, billing answering unpaid, fails. */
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
