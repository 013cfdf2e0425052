package analytics

import com.airbnb.lottie.LottieAnimationView

/** The app monitor pages' name for [playLottie]: sets the asset and plays it (-1 loops forever). */
fun LottieAnimationView.setLottieAnimation(assetPath: String, repeatCount: Int) {
    playLottie(assetPath, repeatCount)
}
