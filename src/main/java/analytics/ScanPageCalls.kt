package analytics

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

/** The battery scan page's form of [animateInt]: a linear count from..to, not started. */
fun LifecycleOwner.progressAnimationRun(
    from: Int,
    to: Int,
    duration: Long,
    onProgress: (Int) -> Unit
): ValueAnimator = animateInt(from, to, duration, false, LinearInterpolator(), onProgress)

/** The battery pages' name for [navigateSafely]. */
fun NavController.safeNavigate(navId: Int, bundle: Bundle? = null) = navigateSafely(navId, bundle)
