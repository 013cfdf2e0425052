package app.alsalor

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import app.view.binding.ScanPageBinding
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// The scan page's steps: the page is set up for the mode, then its category rows (a spinning
// "in progress" icon, swapped for a tick as the progress passes the row) slide in one after the
// other. Recommended mode lists APKs, blurred images, screenshots and empty folders; more mode
// lists downloads, audio and videos.

/** One category row: its layout, its divider (the last row has none) and its two state icons. */
private class ScanRow(val layout: View, val divider: View?, val pending: ImageView, val done: ImageView)

private fun rowsOf(fragment: AlsaLorScanFragment, binding: ScanPageBinding): List<ScanRow> = binding.run {
    if (fragment.isMoreMode) {
        listOf(
            ScanRow(itemLayout4, divider4, starIcon, closeIcon),
            ScanRow(itemLayout2, divider2, bottomIcon, topIcon),
            ScanRow(itemLayout8, null, storageIcon, batteryIcon)
        )
    } else {
        listOf(
            ScanRow(itemLayout1, divider1, rightIcon, leftIcon),
            ScanRow(itemLayout3, divider3, badgeIcon, arrowIcon),
            ScanRow(itemLayout7, divider5, boostIcon, cleanIcon),
            ScanRow(itemLayout5, null, scanIcon, shieldIcon)
        )
    }
}

/** Slides one row (and its divider) in from the right. */
private fun revealRow(fragment: AlsaLorScanFragment, row: ScanRow) {
    val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.view_right_enter)
    row.layout.visibility = View.VISIBLE
    row.layout.startAnimation(animation)
    row.divider?.let {
        it.visibility = View.VISIBLE
        it.startAnimation(animation)
    }
}

/** Runs one of the page's compiled reveal steps (a coroutine body taking the scope). */
private suspend fun runStep(step: Any) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (step as suspend CoroutineScope.() -> Unit).invoke(this)
}

/**
 * Sets the page up for a scan of the fragment's mode: the scan header shows (progress at zero,
 * animation playing), the results and any preview hide, every row hides, and the mode's rows get
 * their spinning icons. Then the first row slides in. With [revealAll] (results already found) the
 * mode's rows show at once, ticked.
 */
suspend fun ScanPageCoroutine(fragment: AlsaLorScanFragment, binding: ScanPageBinding, revealAll: Boolean = false) {
    binding.scanProgressLayout.visibility = View.VISIBLE
    binding.footerLayout.visibility = View.GONE
    binding.headerLayout.visibility = View.GONE
    binding.itemLayout6.visibility = View.VISIBLE
    val header = binding.adManager
    (header.progressBar as ProgressBar).max = 1000
    (header.progressBar as ProgressBar).progress = 0
    (header.lottieView as? LottieAnimationView)?.let {
        it.repeatCount = android.animation.ValueAnimator.INFINITE
        it.playAnimation()
    }
    fragment.lastProgress = 0L
    fragment.progressStarted = false
    for (layout in listOf(
        binding.itemLayout1, binding.itemLayout2, binding.itemLayout3, binding.itemLayout4,
        binding.itemLayout5, binding.itemLayout7, binding.itemLayout8
    )) layout.visibility = View.GONE
    for (divider in listOf(binding.divider1, binding.divider2, binding.divider3, binding.divider4, binding.divider5)) {
        divider.visibility = View.GONE
    }
    val rows = rowsOf(fragment, binding)
    for (row in rows) {
        if (revealAll) {
            row.layout.visibility = View.VISIBLE
            row.divider?.visibility = View.VISIBLE
            row.pending.clearAnimation()
            row.pending.visibility = View.GONE
            row.done.visibility = View.VISIBLE
        } else {
            row.done.visibility = View.GONE
            row.pending.visibility = View.VISIBLE
            val spin = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            spin.duration = 800L
            spin.repeatCount = Animation.INFINITE
            spin.interpolator = LinearInterpolator()
            row.pending.startAnimation(spin)
        }
    }
    if (revealAll) return
    if (fragment.isMoreMode) runStep(RevealTwoPanelsAnimator(fragment, binding, null)) else revealRow(fragment, rows[0])
}

/** The second row of the mode slides in. */
suspend fun ScanPageLoadCoroutine(fragment: AlsaLorScanFragment, binding: ScanPageBinding) {
    if (fragment.binding == null) return
    if (fragment.isMoreMode) runStep(RevealTwoPanelsAltAnimator(fragment, binding, null))
    else revealRow(fragment, rowsOf(fragment, binding)[1])
}

/** The third row of the mode slides in. */
class AlsaLorScanTask(
    private val fragment: AlsaLorScanFragment,
    private val binding: ScanPageBinding
) {
    suspend fun run() {
        if (fragment.binding == null) return
        if (fragment.isMoreMode) runStep(RevealOnePanelAnimator(fragment, binding, null))
        else revealRow(fragment, rowsOf(fragment, binding)[2])
    }
}

/** The fourth row slides in; only recommended mode has one (empty folders). */
class AlsaLorDeepScanTask(
    private val fragment: AlsaLorScanFragment,
    private val binding: ScanPageBinding
) {
    suspend fun run() {
        if (fragment.binding == null) return
        val rows = rowsOf(fragment, binding)
        if (rows.size > 3) revealRow(fragment, rows[3])
    }
}

/** Check and click callbacks of the sections' rows: the kinds of [AlsaLorLazyFactory] as actions. */
class AlsaLorItemCallback(
    private val fragment: AlsaLorScanFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        AlsaLorLazyFactory(fragment, kind).invoke()
    }
}
