package results

import app.view.binding.CleanResultBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlinx.coroutines.CoroutineScope
import java.text.DecimalFormat
import kotlin.coroutines.Continuation

/**
 * Shows the figures of the speed test that just ran. The speed test leaves them in the activity's
 * view model: ping in whole milliseconds in freeBytes, download in progressFraction and upload in
 * progressRatio. The speeds are shown with the two-decimal format and every figure counts up.
 */
class SpeedTestResultTask(
    private val binding: CleanResultBinding,
    private val format: DecimalFormat,
    private val fragment: ResultFragment
) : suspend (CoroutineScope) -> Unit {

    constructor(
        binding: CleanResultBinding,
        format: DecimalFormat,
        fragment: ResultFragment,
        completion: Continuation<*>?
    ) : this(binding, format, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.sharedViewModel()
        binding.tvPing.animateText(viewModel.freeBytes.toString())
        binding.tvDownload.animateText(format.format(viewModel.progressFraction))
        binding.tvUpload.animateText(format.format(viewModel.progressRatio))
    }
}
