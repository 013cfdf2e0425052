package analytics

import com.airbnb.lottie.LottieAnimationView
import com.opensource.svgaplayer.SVGAImageView

/**
 * Plays the Lottie animation at assetPath in the assets; repeatCount as in
 * LottieAnimationView.setRepeatCount (-1 loops, 0 plays once).
 */
fun LottieAnimationView.loadLottie(assetPath: String, repeatCount: Int) {
    NavigationHelper.playAnimation(this, assetPath, repeatCount)
}

/** Decodes the SVGA animation at assetPath in the assets and plays it in this view. */
fun SVGAImageView.loadSvga(assetPath: String) {
    playSvga(assetPath)
}
