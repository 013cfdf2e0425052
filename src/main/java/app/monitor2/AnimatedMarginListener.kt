/*
 * Click listener that slides the header tips view upward out of sight by animating its top margin.
 */
package app.monitor2

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

internal fun AppMonitorApkFragment.hideHeaderTipsListener() = View.OnClickListener { _ ->
                    (binding?.k as LinearLayout?)?.apply {
                        val h = this.height
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        // A header 120 px tall moves from margin 0 to -120 over 300 ms.
                        val animator = ValueAnimator.ofInt(0, -h).apply {
                            addUpdateListener { animation ->
                                params.topMargin = animation.animatedValue as Int
                                // Reassigning layoutParams makes each new margin take effect.
                                layoutParams = params
                            }
                            duration = 300
                        }
                        animator.start()
                    }
                }
