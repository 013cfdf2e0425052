package core

import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.FlipLayoutLand
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.FlipLayoutPop
import java.util.Calendar
import java.util.TimerTask

/**
 * The clock page's once-a-second task, run on its Timer's thread. Kind 1 (the only kind the page
 * schedules) is the clock tick: it reads the time, turns every flip card whose number changed (both
 * the landscape and the portrait set, so a rotation shows the right time at once) and plays the
 * tick sound when the sound setting is on.
 */
class ClockTickTask(
    private val fragment: ClockFragment,
    private val kind: Int,
) : TimerTask() {

    override fun run() {
        when (kind) {
            1 -> tick()
        }
    }

    private fun tick() {
        // The views are only touched on the main thread; a page already gone ignores the tick.
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            val binding = fragment.binding ?: return@runOnUiThread
            val now = Calendar.getInstance()
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val minute = now.get(Calendar.MINUTE)
            val second = now.get(Calendar.SECOND)
            (binding.bitFlipLandHour as FlipLayoutLand).flip(hour)
            (binding.bitFlipLandMin as FlipLayoutLand).flip(minute)
            (binding.bitFlipLandSec as FlipLayoutLand).flip(second)
            (binding.bitFlipPopHour as FlipLayoutPop).flip(hour)
            (binding.bitFlipPopMin as FlipLayoutPop).flip(minute)
            (binding.bitFlipPopSec as FlipLayoutPop).flip(second)
            playTick()
        }
    }

    /**
     * The pool is released in onStop and loaded again in onResume, so it only plays while the page
     * is resumed.
     */
    private fun playTick() {
        if (!fragment.soundEnabled || !fragment.isResumed) {
            return
        }
        val pool = fragment.soundPool ?: return
        if (fragment.soundId != 0) {
            pool.play(fragment.soundId, 1f, 1f, 0, 0, 1f)
        }
    }
}
