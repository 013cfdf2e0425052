package analytics

import android.animation.ValueAnimator

class AnimatorUpdateAdapter(
    val type: Int, // 1: Float, other: Int
    val updateListener: (Any) -> Unit // 回调参数为 Any 类型
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            1 -> updateListener(animation.animatedValue as Float) // Float 类型
            else -> updateListener(animation.animatedValue as Int) // Int 类型
        }
    }


}
