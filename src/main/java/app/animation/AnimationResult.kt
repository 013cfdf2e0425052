package app.animation

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult

/** A Lottie parse result: the composition, or the exception that stopped the parse. */
typealias AnimationResult = LottieResult<LottieComposition>
