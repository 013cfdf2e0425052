/*
 * Forwards animator progress values to the progress bar in binding.d. Cases 0 and 1 serve the two
 * LoadingAnimationCoroutine animators. On every tick they re-read isAdReady() into
 * loadingSucceeded, and once it is true they cancel their own animator and call startProgress. Any
 * other case only finishes loading when the value reaches 4000.
 */
package app.notify

import android.widget.ProgressBar
import androidx.navigation.y_2
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity

class ProgressUpdateListener(

    private val binding: y_2, private val activity: LoadingActivity, private val caseIndex: Int

) : Function1<Int, Unit> {

    override operator fun invoke(i: Int) {

        when (caseIndex) {

            0 -> {

                // Writes only when the value differs, skipping redundant updates.
                if ((binding.d as ProgressBar).progress != i) (binding.d as ProgressBar).progress = i

                // This is polled on every frame, so the switch to startProgress happens on the
                // first tick after an ad becomes ready.
                activity.loadingSucceeded = LoadingActivity.isAdReady()

                if (activity.loadingSucceeded) {

                    activity.splashAnimator?.cancel()

                    LoadingActivity.startProgress(activity, binding)

                }

            }

            1 -> {

                if ((binding.d as ProgressBar).progress != i) (binding.d as ProgressBar).progress = i

                activity.loadingSucceeded = LoadingActivity.isAdReady()

                if (activity.loadingSucceeded) {

                    activity.progressAnimator?.cancel()

                    LoadingActivity.startProgress(activity, binding)

                }

            }

            else -> {

                if ((binding.d as ProgressBar).progress != i) (binding.d as ProgressBar).progress = i

                // Exact match on 4000, which is the end value of the animators in this package.
                if (i == 4000) {

                    activity.onLoadingSucceeded()

                }

            }

        }

    }

}
