/*
 * Plays the notification-clean animation, counts from 0 up to notiCount over 1500 ms, waits 1800
 * ms, suspends on backCallback.awaitShown and then shows the clear result.
 */
package app.notify

import analytics.NavigationHelper
import android.view.ViewGroup
import androidx.navigation.UiUpdateLambda as p0_2
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment

internal suspend fun NotifyClearFragment.notifyAnimation() {
    binding?.let { views ->
        NavigationHelper.playLottie(
            views.c as LottieAnimationView,
            "notify_clean.json",
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        NavigationHelper.animateCount(
            context = this,
            startValue = 0,
            endValue = notiCount,
            duration = 1500L,
            isCounter = true,
            suffix = null,
            lambda = p0_2(13, views, this),
            i = 16
        )
    }
    // This wait starts right after animateCount returns. It and the steps below run even when
    // binding is null.
    kotlinx.coroutines.delay(1800L)
    backCallback.awaitShown()
    showClearResult()
}
