/*
 * Feeds one sample into the running chart: it shows the average and the new value, keeps a bounded
 * sample queue, derives axis bounds and six Y labels from the queue's extremes, then redraws.
 */
package app.device.ui

import android.widget.TextView
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.ElectricCurrentRunningView
import java.util.concurrent.ArrayBlockingQueue

fun updateCurrentJob(fragment: DeviceInfoFragment, value: Int) {
    val binding = fragment.binding
    if (binding != null) {
        val runningView = binding.videoView as ElectricCurrentRunningView
        // Averages the samples before the new one is added. An empty queue averages to NaN, which
        // is shown as 0.
        val avgValue = runningView.eleQueue.average()
        binding.titleText.text = avgValue.toInt().toString()
        val currentValue = binding.listView as TextView
        currentValue.setText(value.toString())

        val listValue = runningView.eleQueue as ArrayBlockingQueue<Int>
        if (listValue.size >= runningView.maxCount) {
            listValue.poll()
        }
        listValue.add(value)

        val maxValue = listValue.max()
        runningView.peakValue = maxValue
        // The peak rounds the maximum down to hundreds and adds 100, so 1234 gives 1300. A zero or
        // negative maximum gives 0.
        runningView.peakValue = if (maxValue > 0) {
            (maxValue / 100 * 100 + 100)
        } else {
            0
        }

        // Integer division truncates toward zero, so -250 becomes -200 and then -300, while 430
        // becomes 400 and then 500.
        val minValue = listValue.min() / 100 * 100
        runningView.currentValue = minValue
        if (listValue.min() < 0) {
            runningView.currentValue -= 100
        } else {
            runningView.currentValue += 100
        }

        // A non-positive lower bound widens the range by its size, so peak 1300 and bound -300
        // give 1600.
        runningView.maxValue = if (runningView.currentValue > 0) {
            runningView.peakValue
        } else {
            runningView.peakValue - runningView.currentValue
        }

        // Six labels fall by a fifth of the range and end with -1. A range of 1600 from peak 1300
        // gives 1300, 980, 660, 340, 20, -300.
        runningView.perStrIntY = if (runningView.currentValue > 0) {
            arrayOf(
                runningView.maxValue,
                runningView.maxValue - runningView.maxValue / 5,
                runningView.maxValue - runningView.maxValue / 5 * 2,
                runningView.maxValue - runningView.maxValue / 5 * 3,
                runningView.maxValue - runningView.maxValue / 5 * 4,
                runningView.maxValue - runningView.maxValue / 5 * 5,
                -1
            )
        } else {
            arrayOf(
                runningView.peakValue,
                runningView.peakValue - runningView.maxValue / 5,
                runningView.peakValue - runningView.maxValue / 5 * 2,
                runningView.peakValue - runningView.maxValue / 5 * 3,
                runningView.peakValue - runningView.maxValue / 5 * 4,
                runningView.peakValue - runningView.maxValue / 5 * 5,
                -1
            )
        }
        runningView.invalidate()
        fragment.updateTemperature()
    }
}
