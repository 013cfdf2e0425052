package app.animation.value

import com.airbnb.lottie.value.LottieFrameInfo

/** Lottie's frame information handed to a value callback (frames, values and progress of one keyframe). */
typealias FrameInfo = LottieFrameInfo<Any?>
