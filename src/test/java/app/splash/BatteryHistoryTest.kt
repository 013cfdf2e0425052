/*
 * Checks the battery-level save that runs on app start and the chart on home's today page. It
 * fakes a 57% battery, seeds the record table with an 80 reading stamped 31 minutes ago, launches
 * the app, and expects exactly one new 57 record after the seed. offMain runs each database call
 * on a fresh thread and rethrows its failure on the test thread. fragments walks the whole
 * fragment tree so the nested today page can be found.
 */
package app.splash

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.battery.TodayFragment
import app.battery2.BatteryRecordEntity
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class BatteryHistoryTest {
    /** Opening the app stores the level when the day's last record is over 30 minutes old (once), and home's today page charts the day. */
    @Test
    fun levelStoredAtMostEvery30MinutesAndChartedOnHome() {
        // The level is set both in the sticky ACTION_BATTERY_CHANGED broadcast and as the
        // BatteryManager capacity property, so either source gives 57.
        ApplicationProvider.getApplicationContext<App>().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        val batteryManager = ApplicationProvider.getApplicationContext<App>().getSystemService(BatteryManager::class.java)
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        // The same value keys the seeded record and the later findByDate query, so both see the
        // same day.
        val today = com.bumptech.glide.e_2.n()
        val dao = AppDatabase.getInstance().recordDao()
        // At 31 minutes old the seed is just past the 30-minute limit, so the first save at launch
        // stores a record; a younger seed would leave only [80].
        offMain { dao.insertAll(BatteryRecordEntity(System.currentTimeMillis() - 31 * 60_000L, today, 1f, 80f)) }

        val activity = AppLauncher.launch() as FragmentActivity
        // 50 steps of 100 ms give 5 s of main-looper time, and the 10 ms real sleeps let
        // background work finish between steps.
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        // The splash and the home screen both run the save: only the first stores a record.
        assertEquals(listOf(80f, 57f), offMain { dao.findByDate(today).map { it.yValue } })
        val todayPage = fragments(activity.supportFragmentManager).filterIsInstance<TodayFragment>().single()
        assertEquals(View.VISIBLE, todayPage.requireView().findViewById<View>(R.id.chat_view).visibility)
    }

    /**
     * runCatching keeps the block's exception inside the Result, and join() waits for the thread,
     * so getOrThrow rethrows it here.
     */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    /**
     * Depth first: each fragment comes before its children, so nested pages under home are
     * included.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
