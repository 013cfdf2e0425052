/*
 * Receives streamed speed samples for one test stage. Each sample is shown on the centre text and
 * the circular gauge, then stored in the results list. A value of -1.0 ends the stage: the samples
 * are averaged, rounded to two decimals and saved on the fragment. The next step is then launched
 * in the fragment's lifecycle scope, so download hands over to the upload test and upload to the
 * final state update. Samples that arrive while the fragment is not active are ignored. Both error
 * paths show the fail dialog.
 */
package app.speedtest

import androidx.lifecycle.lifecycleScope
import callbacks.SpeedTestListener
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.CircleProgressBar
import app.view.binding.MainScreenBinding
import kotlinx.coroutines.launch
import java.io.Serializable
import java.text.DecimalFormat
import java.util.ArrayList

// kind 0 tracks the download test, any other kind the upload test; -1.0 marks the end
class SpeedTestResultCallback(
    val fragment: SpeedTestFragment,
    val binding: MainScreenBinding,
    val results: ArrayList<Double>,
    val kind: Int
) : SpeedTestListener {
    override fun onResult(arg: Serializable?) {
        when (kind) {
            0 -> {
                val value = arg as Double?
                if (fragment.isActive) {
                    val isFinished = value == -1.0
                    if (!isFinished) {
                        // The download display uses the sample's raw toString, while the upload
                        // branch goes through the fragment's decimal format. A null sample is
                        // shown as text but is neither drawn nor stored.
                        binding.mainCenterText.text = value.toString()
                        value?.let { (binding.bodyView as CircleProgressBar).setValue(it) }
                        value?.let { results.add(it) }
                    } else {
                        val formatter = DecimalFormat("#.##", java.text.DecimalFormatSymbols(java.util.Locale.US))
                        var sum = 0.0
                        results.forEach { sum += it }
                        fragment.downloadMbps = try {
                            formatter.format(sum / results.size).toDouble()
                        } catch (e: NumberFormatException) {
                            (sum / results.size).also { e.printStackTrace() }
                        }
                        binding.mainCenterText.text = fragment.decimalFormat.format(fragment.downloadMbps).toString()
                        fragment.lifecycleScope.launch { UploadTestCoroutine(fragment).run() }
                    }
                }
            }
            else -> {
                val value = arg as Double?
                if (fragment.isActive) {
                    val isFinished = value == -1.0
                    if (!isFinished) {
                        binding.mainCenterText.text = fragment.decimalFormat.format(value).toString()
                        value?.let { (binding.bodyView as CircleProgressBar).setValue(it) }
                        value?.let { results.add(it) }
                    } else {
                        val formatter = DecimalFormat("#.##", java.text.DecimalFormatSymbols(java.util.Locale.US))
                        var sum = 0.0
                        results.forEach { sum += it }
                        fragment.uploadMbps = try {
                            formatter.format(sum / results.size).toDouble()
                        } catch (e: NumberFormatException) {
                            (sum / results.size).also { e.printStackTrace() }
                        }
                        binding.mainCenterText.text = DecimalFormat("0.00").format(fragment.uploadMbps).toString()
                        fragment.lifecycleScope.launch { StateUpdateCoroutine(fragment).run() }
                    }
                }
            }
        }
    }

    override fun onError(str: String) {
        when (kind) {
            0 -> fragment.showFailDialog()
            else -> fragment.showFailDialog()
        }
    }
}
